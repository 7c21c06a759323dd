/*
 * Loads menu definitions from a folder tree. Every file with an xml extension is decrypted to a
 * string by ResFileManager and parsed with DOM. If its root carries one of two accepted ids, the
 * tree is walked depth first and each element becomes a StubObject registered in MenuList.
 * Elements are grouped under their parent element's tag name, not under an id. A file that fails
 * to parse has its exception printed, and the scan moves on.
 */
package com.landalin.xmlparse;

import android.util.Log;

import com.core.xml.StubObject;
import com.landalin.resmanager.FileUtils;
import com.landalin.resmanager.ResFileManager;

import java.io.File;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MenuParse {
	//解析xml
	public static FormatSet formatSet; //存储解析的xml信息
	/**
	 * Recurses into subdirectories before checking the extension of each entry; nothing in this
	 * method returns false.
	 */
	public static boolean getMenu(File file) {
		File[] files = file.listFiles();// 遍历文件中的文件
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				getMenu(files[i]);
			if ("xml".equals(FileUtils.getExtensionName(files[i].toString()))) {
				String xmlString = ResFileManager.decryptFile(files[i]);// 解密成xml格式字符串
				try {
					// Ignores files whose root id is not accepted; the result of parseXMl is not
					// checked.
					parseXMl(stringToElement(xmlString));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public static Element stringToElement(String xml) throws Exception {
		// string to InputSource
		StringReader sr = new StringReader(xml);// 创建一个strign读取对象
		InputSource is = new InputSource(sr);// 存放读取字符串的容器
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();// 创建解析器工厂
		DocumentBuilder builder = factory.newDocumentBuilder();// 创建
		Document doc = builder.parse(is);
		Element rootElement = doc.getDocumentElement();// 得到根节点

		return rootElement;
	}

	public static boolean parseXMl(Node rootNode) throws Exception {
		// 判断是否为菜单文件
		String id = ((Element) rootNode).getAttribute("id");
		// Treats a root as a menu file only when its id attribute equals one of these two values;
		// a root without an id attribute is rejected.
		if ("mobile_menu".equals(id) || "CNPC-YXGL".equals(id)) {
			circleReadXML(rootNode);// 递归解析菜单和按钮
		} else {
			return false;
		}
		return true;
	}

	private static void circleReadXML(Node node) {
		// Uses the parent's tag name as the key. The root's parent is the Document, whose node
		// name is "#document", so the root is registered under that key. For example,
		// <menu><item/></menu> registers item under "menu".
		String entrykey = node.getParentNode().getNodeName();
		Log.i("fu",entrykey);
		NodeList nodelist = node.getChildNodes();
		NamedNodeMap attributes = node.getAttributes();
		String attrName = "";
		String attrValue = "";
		// Element nodes always have an attribute map, so every element visited here is registered,
		// even one with no attributes.
		if (attributes != null) {

			StubObject stubObj = new StubObject();
			for (int attrIndex = 0; attrIndex < attributes.getLength(); attrIndex++) {
				Node attr = attributes.item(attrIndex);
				attrName = attr.getNodeName();
				attrValue = attr.getNodeValue();
				stubObj.setString(attrName, attrValue);
				Log.i("a", "attrName: " + attrName + "     attrValue:" + attrValue);
			}
			// Writes parentId after the element's own attributes.
			stubObj.setString("parentId", entrykey);
			MenuList.regObject(entrykey, stubObj);
		}

		// Visits children in document order; only element children recurse, while text and comment
		// nodes are just logged.
		for (int childIndex = 0; childIndex < nodelist.getLength(); childIndex++) {
			Node childNode = nodelist.item(childIndex);
			short nodeType = childNode.getNodeType();
			if (nodeType == Node.ELEMENT_NODE) {
				circleReadXML(childNode);
			} else if (nodeType == Node.TEXT_NODE) {
				Log.i("TEXT_NODE", childNode.getNodeValue());
			} else if (nodeType == Node.COMMENT_NODE) {
				Log.i("COMMENT_NODE", "<!-- ");
				Comment comment = (Comment) childNode;
				String data = comment.getData();

				Log.i("COMMENT_NODE", data + " -->");
			}
		}

	}

}
