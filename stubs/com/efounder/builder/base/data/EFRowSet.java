// Stand-in for the maker's EFRowSet (not served): one row's column values.
package com.efounder.builder.base.data;

import java.util.HashMap;
import java.util.Map;

public class EFRowSet {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public String getString(String column, String defValue) {
		Object value = values.get(column);
		return value == null ? defValue : value.toString();
	}

	public Object getObject(String column, Object defValue) {
		Object value = values.get(column);
		return value == null ? defValue : value;
	}

	public void putString(String column, String value) {
		values.put(column, value);
	}
}
