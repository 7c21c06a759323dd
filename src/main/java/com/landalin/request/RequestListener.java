/*
 * Callbacks for a request's progress and for its completion with a flag.
 */
package com.landalin.request;

public interface RequestListener {
	public void onRequestRunning(int state, int percent, Object change);

	public void onRequestOver(Object state, String flag);
}
