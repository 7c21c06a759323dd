/*
 * Tracks whether the app has been used before with one boolean in a private SharedPreferences
 * file: isFirstUse reports true until setFirstUseNo stores false. getInstance builds a new object
 * on each call, so all lasting state lives in the preferences file.
 */
package com.landalin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 判断是不是第一次使用app
 */
public class FirstUseManager {
	
	public final static String SP_NAME = "is_first_use";
	
	public static final String KEY = "is_first_use";
	
	private Context context;
	
	public static FirstUseManager getInstance(Context context)
	{
		return new FirstUseManager(context);
	}
	
	private FirstUseManager(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 在用户第一次进入之后调用此方法以防以后判断错误
	 */
	public void setFirstUseNo()
	{
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, and its success result is not checked.
		sp.edit().putBoolean(KEY, false).commit();
	}
	
	public boolean isFirstUse()
	{
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// Defaults to true when the key was never written, such as on a fresh install or after the
		// app data is cleared.
		return sp.getBoolean(KEY, true);
	}
	
	

}
