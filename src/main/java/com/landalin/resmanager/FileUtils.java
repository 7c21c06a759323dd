package com.landalin.resmanager;

public class FileUtils {

	/**
	 * The text after the last dot, e.g. "xml" for "Form/test.xml".
	 */
	public static String getExtensionName(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}
}
