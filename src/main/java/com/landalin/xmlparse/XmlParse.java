/*
 * Reads an XML form description in one pass with a pull parser. Each "form" start tag creates a
 * new ESPFormRoot. The attributes of "C" and "P" tags are logged, along with the text inside "P".
 * Parse and I/O errors are printed and stop the loop. The getters expose the maps held by this
 * instance.
 */
package com.landalin.xmlparse;

import android.app.Activity;
import android.util.Log;

import com.landalin.espcomp.ESPComponent;
import com.landalin.espcomp.ESPFormRoot;
import com.landalin.espcomp.utils.ESPRootSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParse {
	public String XML_FORM = "form";
	public String XML_C = "C";
	public String XML_P = "P";
	public String XML_MODELS = "models";
	public String XML_M = "M";
	private Activity context;
	private Map<String, Object> idToComponent = new HashMap<String, Object>();
	private Map<String, Map<String, Object>> idToReference = new HashMap<String, Map<String, Object>>();
	private Map<String, ViewLayout> idToForm = new HashMap<String, ViewLayout>();
	private List<ESPFormRoot> formList = new ArrayList<ESPFormRoot>();
	/**
	 * Replaced on every "form" start tag, so only the root of the last form met is kept.
	 */
	private ESPFormRoot formRoot;
	private ESPComponent component;

	public XmlParse(Activity activity) {
		this.context = activity;
	}

	/**
	 * The caller keeps ownership of the stream; this method never closes it.
	 */
	public void parseXml(InputStream inputStream) {
		String result = "";
		XmlPullParserFactory fac;
		boolean isParse = true;
		try {
			// 得到PULL解析类实例
			fac = XmlPullParserFactory.newInstance();
			// 得到解析器
			XmlPullParser parse = fac.newPullParser();
			// 设置需要解析的输入

			parse.setInput(inputStream, "UTF-8");
			// 得到当前节点类型
			int eventType = parse.getEventType();

			String nodeName;
			String attributeName;
			String attributeValue;
			String text;
			// getName() is null for text and other non-tag events, so the constant-first equals
			// checks below return false instead of throwing.
			while (XmlPullParser.END_DOCUMENT != eventType) {
				// 得到当前节点的名字
				nodeName = parse.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (XML_FORM.equals(nodeName)) {
						formRoot = new ESPFormRoot(context, ESPRootSize.getInstance(context));
						for (int i = 0; i < parse.getAttributeCount(); i++) {
							String n = parse.getAttributeName(i);
							String v = parse.getAttributeValue(i);

						}
						break;
					}
					if (XML_C.equals(nodeName)) {
						int d = parse.getDepth();
						for (int i = 0; i < parse.getAttributeCount(); i++) {
							attributeName = parse.getAttributeName(i);
							attributeValue = parse.getAttributeValue(i);
							Log.v("xmlparse", attributeName + " : " + attributeValue);
						}

						break;
					}
					if (XML_P.equals(nodeName)) {
						int i = parse.getAttributeCount();
						int d = parse.getDepth();
						for (i = 0; i < parse.getAttributeCount(); i++) {
							attributeName = parse.getAttributeName(i);
							attributeValue = parse.getAttributeValue(i);
							Log.v("xmlparse", "P: " + attributeName + " : " + attributeValue);
						}

						// nextText() leaves the parser on the matching end tag, so the next() call
						// below moves past this P element. If P holds child elements, nextText()
						// throws, which ends the whole parse in the catch.
						text = parse.nextText();
						Log.v("xmlparse", text);
						break;
					}
					break;
				default:
					break;
				}
				if (isParse) {
					// 如果当前元素不是文档末尾，就把下一个元素的类型赋值给eventType
					eventType = parse.next();
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These return the live maps, not copies, so changes a caller makes are seen by this instance.
	 */
	public Map<String, Object> getIdToComponent() {
		return idToComponent;
	}

	public Map<String, Map<String, Object>> getIdToReference() {
		return idToReference;
	}
	
	public Map<String, ViewLayout> getIdToForm() {
		return idToForm;
	}
}
