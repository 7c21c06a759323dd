/*
 * Abstract base that gives doRequest an empty body, so subclasses need not implement it.
 */
package com.landalin.request;

public  abstract class RequestProcessInterfaceAdapter implements RequestProcessInterface{

	@Override
	public void doRequest(RequestListener requestListener, String flag,
			Object state, String... params) {
		
	}
	


	
	
	

}
