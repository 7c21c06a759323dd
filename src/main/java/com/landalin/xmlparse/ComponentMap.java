/*
 * A static table that maps the clazz names used in form XML to fully qualified component class
 * names. Keys must match exactly, including case.
 */
package com.landalin.xmlparse;

import java.util.HashMap;
import java.util.Map;

public class ComponentMap {
	/**
	 * The map is filled only in the static initializer and is private with no other writer, so its
	 * contents never change after the class loads.
	 */
	private final static Map<String, String> map = new HashMap<String, String>();
	static{
		map.put("Button","com.landalin.espcomp.ESPBasicButton");
		map.put("Label","com.landalin.espcomp.ESPBasicLabel");
		map.put("TextInput","com.landalin.espcomp.ESPBasicTextInput");
		map.put("Image","com.landalin.espcomp.ESPBasicImage");
		map.put("Map","com.landalin.espcomp.ESPBasicMap");
		map.put("WebView","com.landalin.espcomp.ESPWebView");
		// The XML name ListView maps to ESPListView1, so the key and the class name differ here.
		map.put("ListView","com.landalin.espcomp.ESPListView1");
		map.put("TableView","com.landalin.espcomp.ESPTableView");
		map.put("FormContainer","com.landalin.espcomp.ESPFormContainer");
		map.put("ChartArea","com.landalin.espcomp.ESPChartArea");
		map.put("ChartBubble","com.landalin.espcomp.ESPChartBubble");
		map.put("ChartCandle","com.landalin.espcomp.ESPChartCandle");
		map.put("ChartColumn","com.landalin.espcomp.ESPChartColumn");
		map.put("ChartLine","com.landalin.espcomp.ESPChartLine");
		map.put("ChartPie","com.landalin.espcomp.ESPChartPie");
		map.put("ChartPolar","com.landalin.espcomp.ESPChartPolar");
	}

	/**
	 * Returns null for a clazz not listed here.
	 */
	public static String getMappedComponentName(String mappingName){
		return map.get(mappingName);
	}
}
