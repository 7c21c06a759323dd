/*
 * Walks an XML document with Android's pull parser through its start and end tag events. Input
 * comes from the stream constructor or from setFormToParse, and must be set before parse runs.
 * During parse a forms start tag creates a new empty map. Each C start tag instantiates its mapped
 * component class and a new ESPFormContainer, and other tags pass through with no effect. Every
 * FormParser lookup method here returns null.
 */
package com.landalin.xmlparse;

import android.content.Context;
import android.util.Xml;
import android.view.View;

import com.landalin.espcomp.ESPComponent;
import com.landalin.espcomp.ESPFormContainer;
import com.landalin.espcomp.ESPFormRoot;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FormPullParser implements FormParser
{
	/**
	 * Encoding passed to setInput for every stream.
	 */
	private static final String CHARSET = "UTF-8";

	private Context context;
	
	private XmlPullParser pullParser;
	
	/**
	 * Stays null until parse meets a forms start tag.
	 */
	private Map<String , ESPFormRoot> forms=null;

	public FormPullParser(Context context)
	{
		this.context = context;
		// Created once per instance; setFormToParse reuses it for new input.
		this.pullParser = Xml.newPullParser();
	}

	public FormPullParser(Context context,InputStream in) throws FormParseException
	{
		this(context);
		try
		{
			pullParser.setInput(in, CHARSET);
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			// Prints the parser error and rethrows it as FormParseException carrying only its
			// message, not the original exception.
			throw new FormParseException(e.getMessage());
		}
	}

	public void setFormToParse(InputStream in) throws FormParseException
	{
		try
		{
			// Resets the shared parser to a new stream, so one instance can parse several
			// documents in turn.
			pullParser.setInput(in, CHARSET);
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
			throw new FormParseException(e.getMessage());
		}
	}
	

	public Object getResult() throws FormParseException
	{
		// Returns the parser object itself, in whatever position parse left it.
		return pullParser;
	}

	@Override
	public void parse() throws Exception
	{
		ESPFormRoot formRoot = null;
		ESPFormContainer formViewContainer = null;

		// Starts from the current event, so calling parse again without new input sees
		// END_DOCUMENT and returns at once.
		int eventType = pullParser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
				case XmlPullParser.START_TAG:
				{
					if("application".equals(pullParser.getName()))
					{
						
					}
					
					if("forms".equals(pullParser.getName()))
					{
						// Each forms start tag replaces any earlier map with an empty one.
						forms=new HashMap<String, ESPFormRoot>();
					}
					
					if("form".equals(pullParser.getName()))
					{
						
					}
					
					if("C".equals(pullParser.getName()))
					{
						// Reads attributes by position: the first must be the id and the second
						// the clazz, as in <C id="c1" clazz="k">. If the order is swapped, the id
						// is mapped as a class name.
						String id=pullParser.getAttributeValue(0);
						String clazz=pullParser.getAttributeValue(1);
						String mappedCompName=ComponentMap.getMappedComponentName(clazz);
								
						// Needs a public constructor taking a Context on the mapped class; a
						// missing class or constructor throws out of parse.
						Object obj=Class.forName(mappedCompName).getConstructor(Context.class).newInstance(this.context);
					
						ESPComponent comp=(ESPComponent)obj;
						
						
						// Makes a new container for every C tag, replacing the previous one.
						formViewContainer= new ESPFormContainer(this.context);
					}
					
					
					
					

					if("P".equals(pullParser.getName()))
					{
						

					}

					if("models".equals(pullParser.getName()))
					{

					}

					if("M".equals(pullParser.getName()))
					{
					
					}

					if("k".equals(pullParser.getName()))
					{

					}

					if("events".equals(pullParser.getName()))
					{

					}

					break;
				}
				case XmlPullParser.END_TAG:
				{
					if("application".equals(pullParser.getName()))
					{

					}
					
					if("forms".equals(pullParser.getName()))
					{
						
					}
					
					if("form".equals(pullParser.getName()))
					{

					}
					
					if("C".equals(pullParser.getName()))
					{

					}

					if("P".equals(pullParser.getName()))
					{

					}

					if("models".equals(pullParser.getName()))
					{

					}

					if("M".equals(pullParser.getName()))
					{
						
					}

					if("k".equals(pullParser.getName()))
					{

					}

					if("events".equals(pullParser.getName()))
					{

					}

					break;
				}
			}

			// Advances to the following event; only START_TAG and END_TAG reach the branches
			// above.
			eventType = pullParser.next();
		}
	}

	@Override
	public View getForm(String id)
	{
		return null;
	}

	@Override
	public Map<String, View> getForms()
	{
		return null;
	}

	@Override
	public Object getModle(String id)
	{
		return null;
	}

	@Override
	public Map<String, Object> getModles()
	{
		return null;
	}

	@Override
	public Object getEvent(String id)
	{
		return null;
	}

	@Override
	public Map<String, Object> getEvents()
	{
		return null;
	}

}
