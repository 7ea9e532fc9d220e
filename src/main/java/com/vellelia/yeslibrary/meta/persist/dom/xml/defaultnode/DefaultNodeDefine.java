/*
 * Builds, once per process, the table of DefaultNode templates from the XmlNodeDefine.xml resource
 * next to this class. The constructor parses the resource with DOM and walks it depth first. Every
 * leaf element becomes a template whose attribute list and primary key are inherited from its
 * ancestors. Fixed entries for comments and CDATA are added afterwards. getInstance creates the
 * single instance lazily under the class lock; the other methods only read the collection.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DefaultNodeDefine {

	private static final String ATTRIBUTE_PRIMARYKEY = "PrimaryKey";
	private static final String ATTRIBUTE_ISSINGLE = "IsSingle";
	private static final String ATTRIBUTE_ATTRS = "Attrs";

	/**
	 * Used as tag names for the comment and CDATA templates, which DefaultNode.toString renders as
	 * just "<" plus the name.
	 */
	public static final String NODE_COMMENT = "!-- -->";
	public static final String NODE_CDATA = "![CDATA[ ]]>";

	private DefaultNodeCollection nodeCollection = new DefaultNodeCollection();
	private static DefaultNodeDefine instance;

	private DefaultNodeDefine() {
		// load runs before these two entries are set, so a resource leaf with either tag name
		// would be replaced by them.
		load();

		nodeCollection.setNode(NODE_COMMENT, new DefaultNode(NODE_COMMENT, true));
		nodeCollection.setNode(NODE_CDATA, new DefaultNode(NODE_CDATA, true));

	}

	//java自带的对文档的处理类，他的处理是先把整个文档加载到内存中。
	private void load() {
		InputStream is = null;
		try {
			is = DefaultNodeDefine.class.getResourceAsStream("XmlNodeDefine.xml");
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder bulider = factory.newDocumentBuilder();
			Document doc = bulider.parse(is);

			Element root = doc.getDocumentElement();

			trans(root, "", "");
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					LogUtils.printStackTrace(e);
				}
			}
		}
	}

	/**
	 * 获取对应标签的默认素材
	 * 
	 * @param tagName
	 *            标签名
	 * @return
	 */
	public DefaultNode getDefaultNode(String tagName) {
		return nodeCollection.getNode(tagName);
	}

	public String getPrimaryKey(String tagName) {
		DefaultNode node = this.getDefaultNode(tagName);
		if (node != null) {
			return node.getPrimaryKey();
		}
		// Tags with no template fall back to the attribute name Key.
		return "Key";
	}

	private void trans(Element root, String preAttrs, String preKey) {
		String keyAttr = preKey;
		// An element's own PrimaryKey overrides the inherited one; otherwise the inherited one
		// passes down unchanged.
		if (!StringUtil.isEmptyStr(root.getAttribute(ATTRIBUTE_PRIMARYKEY))) {
			keyAttr = root.getAttribute(ATTRIBUTE_PRIMARYKEY);
		}
		//获取自身的属性，并且加上上一次的属性集
		String allAttr = getAllAttrs(root, preAttrs);

		//如果该元素下边还还有子元素，继续深度遍历
		boolean hasElementChild = false;
		if (root.hasChildNodes()) {
			NodeList nodeList = root.getChildNodes();
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node item = nodeList.item(i);
				if (item instanceof Element) {
					hasElementChild = true;
					Element childElement = (Element) item;
					trans(childElement, allAttr, keyAttr);
				}
			}
		}
		// Leaves receive the parent's attributes and key, not allAttr and keyAttr, so that
		// createDefaultNode applies their own Attrs and PrimaryKey exactly once.
		if (!hasElementChild) {
			//叶子就是转成标签
			createDefaultNode(root, preAttrs, preKey);
		}

	}

	private void createDefaultNode(Element ele, String preAttrs, String preKey) {
		String keyAttr = preKey;
		if (!StringUtil.isEmptyStr(ele.getAttribute(ATTRIBUTE_PRIMARYKEY))) {
			keyAttr = ele.getAttribute(ATTRIBUTE_PRIMARYKEY);
		}
		String allAttr = getAllAttrs(ele, preAttrs);
		// An empty list splits to a single empty string, so one LinkedData built from "" is still
		// added.
		String[] attrArray = allAttr.split(",");

		String tagName = ele.getTagName();
		DefaultNode node = new DefaultNode(tagName);
		node.setPrimaryKey(keyAttr);
		for (String str : attrArray) {
			node.addNode(new LinkedData(str));
		}

		boolean isSingle = false;
		if (!StringUtil.isEmptyStr(ele.getAttribute(ATTRIBUTE_ISSINGLE))) {
			// Only "true" in any letter case gives true; any other text gives false.
			isSingle = Boolean.valueOf(ele.getAttribute(ATTRIBUTE_ISSINGLE)).booleanValue();
		}

		node.setSingle(isSingle);

		nodeCollection.setNode(tagName, node);
	}

	/**
	 * Joins the inherited and own Attrs with a comma and drops an empty side: "Key,Caption" plus
	 * "Width" gives "Key,Caption,Width", and "" plus "Width" gives "Width".
	 */
	private String getAllAttrs(Element ele, String preAttrs) {
		String attrs = ele.getAttribute(ATTRIBUTE_ATTRS);
		String allAttrs = preAttrs;
		if (StringUtil.isEmptyStr(preAttrs) && StringUtil.isEmptyStr(attrs)) {
			allAttrs = "";
		} else {
			if (StringUtil.isEmptyStr(preAttrs)) {
				allAttrs = attrs;
			} else {
				if (StringUtil.isEmptyStr(attrs)) {
					//保持allAttr的值
				} else {
					//合并属性为上层属性+本地属性,逗号分隔
					allAttrs = preAttrs + "," + attrs;
				}

			}
		}
		return allAttrs;
	}

	/**
	 * 使用单例原则
	 * 
	 * @return
	 */
	synchronized public static DefaultNodeDefine getInstance() {
		if (instance == null) {
			instance = new DefaultNodeDefine();
		}
		return instance;
	}

	/**
	 * 获取所有标签的名字。
	 * 
	 * @return
	 */
	public String[] getPopupArray(List<String> exceptItem) {
		// Returns every registered tag name, including the comment and CDATA entries.
		return nodeCollection.getNodenames();
	}
}
