/*
 * A static table that maps model clazz names in form XML to fully qualified model class names. It
 * is filled once when the class loads, and keys must match exactly.
 */
package com.landalin.xmlparse;

import java.util.HashMap;
import java.util.Map;

public class ModelMap {
	private final static Map<String, String> map = new HashMap<String, String>();
	static{
		map.put("ColumnModel","com.landalin.espmodel.ESPColumnModel");
		map.put("Column","com.landalin.espmodel.ESPColumn");
		map.put("ColumnGroup","com.landalin.espmodel.ESPColumnGroup");
		map.put("ModelContainer","com.landalin.espmodel.ESPModelContainer");
		map.put("ButtonModel","com.landalin.espmodel.ESPBasicButtoModel");
	}

	/**
	 * Returns null for a clazz not listed here.
	 */
	public static String getMappedModelName(String mappingName){
		return map.get(mappingName);
	}
}
