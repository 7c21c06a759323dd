package com.landalin.xmlparse;

import android.util.Log;

import java.lang.reflect.Method;

public class PropertyUtils {
	
	private final static String TAG = "PropertyUtils";
	
	public final static String TYPE_STRING = "String";
	public final static String TYPE_NUMBER = "Number";
	public final static String TYPE_BOOLEAN = "Boolean";
	public final static String TYPE_INT = "int";
	public final static String TYPE_UINT = "uint";
	

	/**
	 * Converts stringValue by attrType, then calls set<Name>. A parse error, such as "abc" for
	 * "int", throws before the setter lookup. A missing setter is only logged; a setter that
	 * throws passes its failure on to the caller. "uint" is parsed
	 * exactly like "int".
	 */
	public static void setProperty(Object bean ,String attrName ,String attrType , String stringValue) throws Exception{
		Method method = null; 
		Class attrClazz = null;
		Object valueToSet = null;
		if(TYPE_STRING.equals(attrType)){
			attrClazz = String.class;
			valueToSet = stringValue;
		}else if(TYPE_NUMBER.equals(attrType)){
			attrClazz = float.class;
			valueToSet = Float.parseFloat(stringValue);
		}else if(TYPE_BOOLEAN.equals(attrType)){
			attrClazz = boolean.class;
			valueToSet = Boolean.parseBoolean(stringValue);
		}else if(TYPE_INT.equals(attrType)){
			attrClazz = int.class;
			valueToSet = Integer.parseInt(stringValue);
		}else if(TYPE_UINT.equals(attrType)){
			attrClazz = int.class;
			valueToSet = Integer.parseInt(stringValue);
		}
		try {
			method = bean.getClass().getMethod(getSetterMethodName(attrName), attrClazz);
			method.invoke(bean, valueToSet);
		} catch (NoSuchMethodException e) {
			Log.i(TAG, "组件中还未添加该属性");
		}
		
	}
	
	/**
	 * Unlike the string version, a missing class or setter throws to the caller.
	 */
	public static void setProperty(Object bean ,String attrName ,String attrClassName , Object value) throws Exception{
		Method method = null; 
		Class attrClazz = Class.forName(attrClassName);
		method = bean.getClass().getMethod(getSetterMethodName(attrName), attrClazz);
		method.invoke(bean, value);
	}
	
	private static String getSetterMethodName(String AttributeName){
			
		// For example "text" becomes "setText". An empty name throws
		// StringIndexOutOfBoundsException.
		return "set" + firstUpperCase(AttributeName);
	}
	
	private static String firstUpperCase(String toUpper){
		String first = toUpper.substring(0, 1);
		return first.toUpperCase() + toUpper.substring(1);
	}
}
