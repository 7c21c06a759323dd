// Stand-in for the maker's JParamObject (not served): a request's parameters and values, kept
// apart, and one environment shared by all requests.
package com.efounder.eai.data;

import java.util.HashMap;
import java.util.Map;

public class JParamObject {

	private static final Map<String, Object> environment = new HashMap<String, Object>();
	private final Map<String, Object> params = new HashMap<String, Object>();
	private final Map<String, Object> values = new HashMap<String, Object>();

	public static JParamObject Create() {
		return new JParamObject();
	}

	public void SetValueByParamName(String name, Object value) {
		params.put(name, value);
	}

	public void setValue(String name, Object value) {
		values.put(name, value);
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public Map<String, Object> getValues() {
		return values;
	}

	public static void setObject(String name, Object value) {
		environment.put(name, value);
	}

	public Object getEnvValue(String name, Object defValue) {
		Object value = environment.get(name);
		return value == null ? defValue : value;
	}

	public static Map<String, Object> getEnvironment() {
		return environment;
	}
}
