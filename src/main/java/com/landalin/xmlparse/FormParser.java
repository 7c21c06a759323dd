/*
 * Declares a parser whose parse() is called first. After that, forms, models and events can be
 * fetched one by id or all at once as maps.
 */
package com.landalin.xmlparse;

import android.view.View;

import java.util.Map;

public interface FormParser
{
	public void parse()throws Exception;
	
	public View getForm(String id);
	public Map<String, View> getForms();
	
	public Object getModle(String id);
	public Map<String, Object> getModles();
	
	public Object getEvent(String id);
	public Map<String, Object> getEvents();
}
