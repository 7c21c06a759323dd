/*
 * Maps short type names to boxed Java class names through a static table. Both Float and Number
 * give java.lang.Float, and an unknown name gives null.
 */
package com.landalin.xmlparse;

import java.util.HashMap;
import java.util.Map;

public class BaseDataMap {
	private final static Map<String, String> map = new HashMap<String, String>();
	static{
		map.put("String","java.lang.String");
		map.put("Float","java.lang.Float");
		map.put("Number","java.lang.Float");
		map.put("int","java.lang.Integer");
		map.put("Boolean","java.lang.Boolean");
	}
	int mappingIndex;
	
	public static String getMappedModelName(String mappingName){
		return map.get(mappingName);
	}
}
