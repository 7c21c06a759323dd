/*
 * Keeps menu entries in static maps shared across the process. regObject appends each StubObject
 * to a list under its entry key and also records it as the latest object for that key. getMenuList
 * returns the list for a key, and clearRegistry empties the lists but leaves menuKeyStore as it
 * is.
 */
package com.landalin.xmlparse;

import com.core.xml.StubObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MenuList {
	     
		/**
		 * Maps an entry key to the list of objects registered under it; a list is created on first
		 * registration.
		 */
		private static Map<String,Object>  menuStore=new HashMap<String, Object>(); //菜单栏信息容器
		/**
		 * Holds only the most recent object per entry key, because each regObject overwrites it.
		 */
		public static Map<String,Object>  menuKeyStore=new HashMap<String, Object>(); //菜单对应的按钮集
		
		public static void clearRegistry()
		{
			// Replaces the lists map; lists already returned by getMenuList keep their contents.
			menuStore=new HashMap<String, Object>();
		}
		
		//菜单栏
	    private static ArrayList<Object> createEntryList(String EntryKey)
	    {
	    	if(null==menuStore.get(EntryKey))
	    		menuStore.put(EntryKey, new ArrayList<Object>());
	    	// Every value put into menuStore is an ArrayList, so this unchecked cast holds.
	    	return (ArrayList<Object>)menuStore.get(EntryKey);
	    }

	    /**
	     * 注册一个菜单项.
	     */
	    public static void regObject(String EntryKey, StubObject object) {
			ArrayList<Object> ObjectArray = createEntryList(EntryKey);
			menuKeyStore.put(EntryKey, object);
			// Adds the same object to the list again if it is registered twice.
			ObjectArray.add(object);
	    }
	    
	    //获取对应的菜单
	    public static  ArrayList<Object> getMenuList(String menuId)
	    {
	    	
	    	// Returns the stored list itself, so changes made by callers affect the registry. An
	    	// unknown key gives null.
	    	if(null!=menuStore.get(menuId)){
	    		 return (ArrayList<Object>)menuStore.get(menuId);
	    	}
	    	return null;
	    	
	    }
}
