/*
 * Implements both RequestListener callbacks as no-ops, so subclasses override only the ones they
 * need.
 */
package com.landalin.request;

public class RequestListenerAdapter implements RequestListener {

	@Override
	public void onRequestRunning(int state, int percent, Object change) {

	}

	@Override
	public void onRequestOver(Object state, String flag) {

	}

}
