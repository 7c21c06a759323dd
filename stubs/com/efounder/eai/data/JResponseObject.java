// Stand-in for the maker's JResponseObject (not served): a service's answer.
package com.efounder.eai.data;

import java.util.Map;

public class JResponseObject {

	public int ErrorCode;
	public Object ResponseObject;
	private final Map<String, Object> responseMap;

	public JResponseObject(int errorCode, Object responseObject, Map<String, Object> responseMap) {
		this.ErrorCode = errorCode;
		this.ResponseObject = responseObject;
		this.responseMap = responseMap;
	}

	public Map<String, Object> getResponseMap() {
		return responseMap;
	}
}
