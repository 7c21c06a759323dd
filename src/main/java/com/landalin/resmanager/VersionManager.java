/*
 * Stores the resource version string in a private SharedPreferences file. An empty stored value
 * means no version was ever saved, which isFirstToRequest reports as true. setInitVersion stores
 * "0.0.0", so later checks no longer count as first.
 */
package com.landalin.resmanager;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionManager {
	
	private static final String VERSION_SP_NAME = "res_version";
	private static final String VERSION_KEY = "res_version";

	private static final String INIT_VERSION = "0.0.0";
	
	public static void setVersion(Context context, String version){
		SharedPreferences sp = context.getSharedPreferences(VERSION_SP_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously before returning.
		sp.edit().putString(VERSION_KEY, version).commit();
	}
	
	public static void setInitVersion(Context context){
		setVersion(context, INIT_VERSION);
	}
	
	public static String getVersion(Context context){
		SharedPreferences sp = context.getSharedPreferences(VERSION_SP_NAME, Context.MODE_PRIVATE);
		return sp.getString(VERSION_KEY, "");
	}
	
	public static boolean isFirstToRequest(Context context){
		return "".equals(getVersion(context));
	}

}
