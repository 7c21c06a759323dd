/*
 * Builds form components and data models from one XML document with DOM. Every form element
 * becomes an ESPFormRoot, and nested C elements become components created by reflection. Nested M
 * elements under the first models element become ESPModel objects. Plain P children are converted
 * and applied through PropertyUtils setters, while P children marked as references are only
 * recorded as ids in idToReference. After both trees are built, inferenceToInstance swaps those
 * ids for the registered objects. The maps and formList are fields that are not cleared between
 * calls, so repeated readXML calls add to the same state.
 */
package com.landalin.xmlparse;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.landalin.espcomp.ESPComponent;
import com.landalin.espcomp.ESPContainer;
import com.landalin.espcomp.ESPFormRoot;
import com.landalin.espcomp.utils.ESPRootSize;
import com.landalin.espmodel.ESPModel;

import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DomXmlParse {
	
	/**
	 * Used for Toast messages and as the constructor argument of every reflected component and
	 * form root.
	 */
	private Activity context;
	/**
	 * Passed to the Handler constructor of each reflected model.
	 */
	private Handler handler;
	
	private ESPComponent component;
	/**
	 * The form being built, reassigned for each form element in parseComp.
	 */
	private ESPFormRoot formRoot;
	/**
	 * Maps component id to component. This same map object is handed to every component's
	 * properties through setIdToComponent.
	 */
	private Map<String, ESPComponent> idToComponent = new HashMap<String, ESPComponent>();
	private Map<String, ESPModel> idToModel = new HashMap<String, ESPModel>();
	/**
	 * Maps owner id to a map of property name to referenced id. For example, component c1 with P
	 * name="model" isRefType="true" holding m1 gives c1 → {model → m1}.
	 */
	private Map<String, Map<String, String>> idToReference = new HashMap<String, Map<String, String>>();
	//用来存放读到的表单
	private List<ESPFormRoot> formList = new ArrayList<ESPFormRoot>();
			 		
	
	public DomXmlParse(Activity context , Handler handler) {
		this.context = context;	
		this.handler = handler;
	}
	

	/**
	 * Components and models must both be parsed before inferenceToInstance, because references are
	 * resolved by looking up ids in idToComponent and idToModel. Any exception is printed and
	 * swallowed, leaving the maps partly filled. The stream is closed whether or not parsing succeeds.
	 */
	public void readXML(InputStream inStream) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try (InputStream in = inStream) {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document dom = builder.parse(in);
			Element root = dom.getDocumentElement();
			parseComp(root);
			parseModel(root);
			inferenceToInstance();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the same three steps as the stream version, reading from the string through a
	 * StringReader. Exceptions are printed and swallowed here too.
	 */
	public void readXML(String xml) {// string to InputSource
		StringReader sr = new StringReader(xml);// 将字符串转换为输入字符流
		InputSource is = new InputSource(sr);// 输入源对象
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			Element rootElement = doc.getDocumentElement();
			parseComp(rootElement);
			parseModel(rootElement);
			inferenceToInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 解析form根结点
	 * @param root
	 */
	public void parseComp(Element root) throws Exception{
		
		// Matches every descendant named form in document order, nested ones included. With no
		// form element the loop below runs zero times.
		NodeList items = root.getElementsByTagName("form");// 查找所有form节点   这个form是所有form的父元素，之后可以添加到一个list中去
		if (items == null) {
			Toast.makeText(context, "未获取到form标签", Toast.LENGTH_SHORT).show();
			return;
		}

		for (int i = 0; i < items.getLength(); i++) {// 遍历每个子元素 得到所有form元素
			// Creates a new root per form, so components under one form never join another.
			formRoot = new ESPFormRoot(context, ESPRootSize
					.getInstance(context));
			Element formNode = (Element) items.item(i);
			NamedNodeMap nameNodeMap = formNode.getAttributes();//得到该节点所有属性  name等
			for (int j=0;j<nameNodeMap.getLength();j++){
				String attributeName = nameNodeMap.item(j).getNodeName();
				String attributeValue = nameNodeMap.item(j).getNodeValue();
				Log.v("domparse", attributeName + " "  + attributeValue);
				// Sets every form attribute as a string on the root's properties. For example,
				// name="login" calls setName("login"); a name without a setter is only logged by
				// PropertyUtils.
				PropertyUtils.setProperty(formRoot.getProperties(), attributeName, "String", attributeValue);
			}
			// Lists the root before its children are parsed, so the list holds the same object
			// that is filled afterwards.
			formList.add(formRoot);
			NodeList childsNodes = formNode.getChildNodes();
			for (int j = 0; j < childsNodes.getLength(); j++) {
				Node node = childsNodes.item(j);

				// Passes on only element children; text and comment nodes between tags are
				// skipped, and elements other than C are ignored by setCompData.
				if (node.getNodeType() == Node.ELEMENT_NODE) {
							setCompData(node, formRoot);// 此函数递归
				}
			}
		}
	}
	
	/**
	 * 设置元件属性及嵌套关系
	 * @param node
	 * @param parentComp
	 */
	public void setCompData(Node node ,ESPComponent parentComp ) throws Exception{		
		if("C".equals(node.getNodeName())){// 判断是否为C节点
			Element childNode = (Element) node;
			String clazz = childNode.getAttribute("clazz");	// 获取到C的属性				
			// ComponentMap turns the clazz value into a class name. That class needs a public
			// constructor taking a Context, or reflection throws and readXML stops processing the
			// rest of the document.
			ESPComponent child = (ESPComponent) Class.forName(ComponentMap.getMappedComponentName(clazz)).getConstructor(Context.class).newInstance(context);
			// Hands the parser's live idToComponent map to the new component's properties object.
			child.getProperties().setIdToComponent(idToComponent);
			NamedNodeMap nodemap = node.getAttributes();
			for (int k = 0; k < nodemap.getLength(); k++) {
				String attributeName = nodemap.item(k).getNodeName();
				String attributeValue = nodemap.item(k).getNodeValue();
				Log.v("domparse", attributeName + " "  + attributeValue);
				// Sets all attributes except clazz through String setters. If the properties class
				// has setId, an id attribute gives the component its id here, before the P
				// children below are read.
				if(!"clazz".equals(attributeName))
					PropertyUtils.setProperty(child.getProperties(), attributeName, "String", attributeValue);// 给元件属性赋值
			}
			List<Node> cCompList = new ArrayList<Node>();		
			
			// Runs after the attributes so the owner id is known when reference P elements are
			// recorded. Nested C elements are only collected in this loop, not built.
			for(Node subNode = node.getFirstChild();null != subNode;subNode = subNode.getNextSibling()){			
				getCompPNode( subNode,  child,  cCompList);
			}
			// Attaches a child only to container parents; under any other parent it is registered
			// by id but placed nowhere.
			if (parentComp != null && parentComp instanceof ESPContainer)
				((ESPContainer) parentComp).addChildComponent(child);				
			// Registers the component after its own P elements and before its nested C elements
			// are built. A repeated id replaces the earlier component in the map.
			idToComponent.put(child.getProperties().getId(), child);
			// Recurses into nested components with this child as parent, so the tree is built
			// depth first in document order.
			for (Node cNode : cCompList) {
				setCompData(cNode, child);
			}
		}else{
			// Ignores elements that are not C, such as P at form level.
			return;
		}
		
	}
	
	/**
	 * 获取元件的属性
	 * @param subNode
	 * @param child
	 * @param cCompList
	 */
	public void getCompPNode(Node subNode, ESPComponent child ,List<Node> cCompList) throws Exception{
			// Ignores text, comments and elements other than P or C.
			if(subNode.getNodeType() == Node.ELEMENT_NODE){
				if("P".equals(subNode.getNodeName())){// 判断是否为P节点
					Element pChildNode = (Element) subNode;
					String name = pChildNode.getAttribute("name");// 得到元件属性
					String type = pChildNode.getAttribute("type");
					String isRefType = pChildNode.getAttribute("isRefType");
					// getTextContent joins all text inside the P element, whitespace included, and
					// passes it on unchanged.
					String text = subNode.getTextContent();// 得到p标签内容
					// Stores a reference only if the owner already has an id; otherwise it is
					// dropped. The first reference for an id creates its inner map and later ones
					// add to it, with a repeated name overwriting the earlier id.
					if("true".equals(isRefType)){//如果是引用
						if(child.getProperties().getId() != null && idToReference.get(child.getProperties().getId()) ==null ){
							Map<String ,String> reference = new HashMap<String ,String>();
							reference.put(name, text);
							idToReference.put(child.getProperties().getId(), reference);
						}else if(child.getProperties().getId() != null && idToReference.get(child.getProperties().getId()) !=null ){
							idToReference.get(child.getProperties().getId()).put(name, text);
						}
					}else if(!"Object".equals(type)){
						PropertyUtils.setProperty(child.getProperties(), name, type, text);// 给元件属性赋值
					}
					Log.v("domparse", text);
				}else if("C".equals(subNode.getNodeName())){// 子元件节点，稍后递归处理
					// Collects nested components so setCompData can register the owner before
					// building its children.
					cCompList.add(subNode);
				}
			}
	}
	/**
	 * 解析models，设置ESPModel属性及嵌套关系
	 * @param root
	 */
	public void parseModel(Element root) throws Exception{//要把models下的子元素遍历一遍
		
		NodeList items = root.getElementsByTagName("models");		
		if (items == null) {
			Toast.makeText(context, "未获取到models标签", Toast.LENGTH_SHORT).show();
			return;
		}
		

		// Accepts a document without models; then only components are built.
		if(items.getLength() == 0)// 如果没有models标签，返回
			return;
		// Uses only the first models element in document order.
		Element modelsNode = (Element) items.item(0);// 得到models标签
		NodeList childsNodes = modelsNode.getChildNodes();//得到models标签下所有M标签
		for (int j = 0; j < childsNodes.getLength(); j++) {
			Node node = childsNodes.item(j);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
						// Builds top-level M elements with no parent model; setModelData ignores
						// non-M elements.
						setModelData(node, null);// 此函数递归
			}
		}
	}
	
	public void setModelData(Node node ,ESPModel parentModel ) throws Exception{
		
		if("M".equals(node.getNodeName())){// 判断是否为M节点
			Element childNode = (Element) node;
			String clazz = childNode.getAttribute("clazz");// 获取到M的属性
			// ModelMap maps clazz to a class name whose class needs a public constructor taking a
			// Handler.
			ESPModel child = (ESPModel) Class.forName(ModelMap.getMappedModelName(clazz))
					.getConstructor(Handler.class)
					.newInstance(handler);
			NamedNodeMap nodemap = node.getAttributes();
			for (int k = 0; k < nodemap.getLength(); k++) {
				String attributeName = nodemap.item(k).getNodeName();
				if(!"clazz".equals(attributeName)){
					String attributeValue = nodemap.item(k).getNodeValue();
					Log.v("domparse", attributeName + " "  + attributeValue);
					// Sets attributes on the model object itself rather than on a properties
					// object, unlike components.
					PropertyUtils.setProperty(child, attributeName, "String", attributeValue);// 给元件属性赋值
				}
			}	
			List<Node> mModelList = new ArrayList<Node>();		
			
			// Applies attributes before this loop so reference P elements can be keyed by the
			// model's id.
			for(Node subNode = node.getFirstChild();null != subNode;subNode = subNode.getNextSibling()){	
				getModelPNode( subNode,  child,  mModelList);
			}
			// Lets any model take children, with no container check as for components.
			if (parentModel != null)
				parentModel.addChildModel(child);						
			// Keys the model by getId(), so references can find it only if its id was set. A
			// repeated id replaces the earlier model.
			idToModel.put(child.getId(), child);
			for (Node cNode : mModelList) {
				setModelData(cNode, child);
			}
		}else{
			return;
		}
		
	}
	
	public void getModelPNode(Node subNode, ESPModel child ,List<Node> mModelList) throws Exception{
			if(subNode.getNodeType() == Node.ELEMENT_NODE){
				if("P".equals(subNode.getNodeName())){// 判断是否为P节点
					Element pChildNode = (Element) subNode;
					String name = pChildNode.getAttribute("name");// 得到元件属性
					String type = pChildNode.getAttribute("type");
					String isRefType = pChildNode.getAttribute("isRefType");
					String text = subNode.getTextContent();// 得到p标签内容
					Log.v("test", text);
					// Follows the same rule as for components: references whose owner has no id
					// are dropped.
					if("true".equals(isRefType)){//如果是引用
						if(child.getId() != null && idToReference.get(child.getId()) ==null ){
							Map<String ,String> reference = new HashMap<String ,String>();
							reference.put(name, text);
							idToReference.put(child.getId(), reference);
						}else if(child.getId() != null && idToReference.get(child.getId()) !=null ){
							idToReference.get(child.getId()).put(name, text);
						}
					}else if(!"Object".equals(type)){
						// Sets the converted value directly on the model.
						PropertyUtils.setProperty(child, name, type, text);// 给元件属性赋值
					}
				}else if("M".equals(subNode.getNodeName())){// 子模型节点，稍后递归处理
					// Collects nested models and builds them after this model is registered.
					mModelList.add(subNode);
				}
			}
	}
	
	/**
	 * Runs only after both trees are built, so every component or model that was given an id is
	 * already in the maps.
	 */
	public void inferenceToInstance() throws Exception{
		Set<String> key = idToReference.keySet();
		Iterator<String> it = key.iterator();
		while(it.hasNext()){
			String id = it.next();
			// Treats an owner id found among components as a component even if a model shares it.
			// Any other id is looked up as a model.
			if(idToComponent.containsKey(id)){
				compInferenceToInstance(idToComponent.get(id),idToReference.get(id));
			}else{
				mdelInferenceToInstance(idToModel.get(id),idToReference.get(id));
			}
		}	
	}
	
	/**
	 * Calls the setter on the component itself, not its properties. Because the value is not a
	 * String, the Object overload of setProperty is chosen. That overload does not catch a missing
	 * setter, so the exception ends resolution and readXML swallows it.
	 */
	public void compInferenceToInstance(ESPComponent component ,Map<String ,String> map) throws Exception{
		Set<String> key = map.keySet();
		Iterator<String> it = key.iterator();
		while(it.hasNext()){
			String name = it.next();
			if(idToComponent.containsKey(map.get(name)))
				PropertyUtils.setProperty(component, name, "com.landalin.espcomp.ESPComponent", idToComponent.get(map.get(name)));
			else{
				// Passes the model when the referenced id names no component. For example, c1
				// {model → m1} calls c1.setModel(m1) with ESPModel as the parameter type.
				PropertyUtils.setProperty(component, name, "com.landalin.espmodel.ESPModel", idToModel.get(map.get(name)));
			}				
			
		}
	}
	
	public void mdelInferenceToInstance(ESPModel model ,Map<String ,String> map) throws Exception{
		Set<String> key = map.keySet();
		Iterator<String> it = key.iterator();
		while(it.hasNext()){
			String name = it.next();
			// Applies only references to ids registered as models; others, including component
			// ids, are skipped.
			if(idToModel.containsKey(map.get(name)))
				PropertyUtils.setProperty(model, name, "com.landalin.espmodel.ESPModel", idToModel.get(map.get(name)));
		}
	}
	
	/**
	 * Returns the field itself, so callers see forms added by later readXML calls.
	 */
	public List<ESPFormRoot> getFormList() {
		return formList;
	}

	/**
	 * Later parsing appends to the list given here.
	 */
	public void setFormList(List<ESPFormRoot> formList) {
		this.formList = formList;
	}

	public Map<String, ESPComponent> getIdToComponent() {
		return idToComponent;
	}

	/**
	 * Components already built keep the map they were given in setCompData; only components built
	 * afterwards get this one.
	 */
	public void setIdToComponent(Map<String, ESPComponent> idToComponent) {
		this.idToComponent = idToComponent;
	}
}
