// Stand-in for the maker's StubObject (not served): named values kept in a map.
package com.core.xml;

import java.util.HashMap;
import java.util.Map;

public class StubObject {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public void setObject(String key, Object value) {
		values.put(key, value);
	}

	public Object getObject(String key, Object defValue) {
		return values.containsKey(key) ? values.get(key) : defValue;
	}
}
