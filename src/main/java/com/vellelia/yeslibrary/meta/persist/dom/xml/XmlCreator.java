/*
 * Rebuilds an XML tree from a DOM document while keeping the layout of an earlier tree, orgTree,
 * where one exists. Each element is matched to its earlier node by a key made of its tag name and
 * primary-key attribute. Matched elements keep the earlier attribute order, and unmatched ones
 * follow the default definition. createXml builds the tree, then walks each commented node of
 * orgTree down the new tree to copy its comments before serialising. A null orgTree gives default
 * ordering only and carries no comments over.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml;

import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.DefaultNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.DefaultNodeDefine;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.LinkedData;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.AbstractNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CDataNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TagNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.XmlTree;

import java.util.Stack;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlCreator {
	private Document doc;
	private XmlTree orgTree;
	private DefaultNodeDefine defualtDefine = DefaultNodeDefine.getInstance();

	public XmlCreator(Document doc, XmlTree orgTree) {
		this.doc = doc;
		this.orgTree = orgTree;
	}

	/**
	 * 生成新xml树
	 * 
	 * @return
	 */
	public XmlTree createXmlTree() {

		XmlTree newTree = new XmlTree();
		Element ele = this.doc.getDocumentElement();

		// 该关键字可以定位xml中的唯一元素
		String key = this.getKey(ele);
		// The root is created here and passed to createTagNode with isRoot true, so the recursion
		// fills this node instead of making a second one.
		TagNode root = createNewNodeByBaseNode(ele, orgTree == null ? null : orgTree.getTagNode(key));
		// 生成根节点下的子节点
		createTagNode(ele, root, true);

		// 设置注释
		if (orgTree != null) {
			// 把原始的注释加上去
			root.addPreComment(orgTree.getRoot().getPreComment());
			root.addLastComment(orgTree.getRoot().getLastComment());
		}
		newTree.setRoot(root);

		return newTree;
	}

	/**
	 * 生成新xml字符串
	 * 
	 * @return
	 */
	public String createXml() {
		XmlTree newTree = this.createXmlTree();
		// Comments are placed only after the tree is complete, because their placement searches
		// the new tree by path.
		this.createComments(newTree);
		return newTree.getRoot().toXml(0);
	}

	/**
	 * 把原有的注释加上去
	 * 
	 * @param newTree
	 */
	private void createComments(XmlTree newTree) {
		if (orgTree == null) {
			return;
		}
		TagNode newRoot = newTree.getRoot();
		// The wrapper parent makes the new root findable as a child, so each path, which starts at
		// the original root, can be matched one level at a time from here.
		TagNode incertNode = new TagNode();
		incertNode.addNode(newRoot);

		for (AbstractNode node : orgTree.getNodesWithComment()) {
			Stack<AbstractNode> stack = getCommentPath(node);

			boolean found = false;
			AbstractNode temNode = null;
			// 每个注释节点都从包装的根开始查找
			TagNode current = incertNode;
			while (!stack.isEmpty() && current != null) {
				// A non-tag node on the path, or a level with no matching child, abandons this
				// comment.
				temNode = stack.pop();
				if (!(temNode instanceof TagNode)) {
					found = false;
					break;
				}
				current = current.findChildByTagNode((TagNode) temNode);

				found = current != null;
			}
			// found is true only when every step matched, which leaves current on the new
			// counterpart of the commented node.
			if (found) {
				current.addPreComment(temNode.getPreComment());
				current.addLastComment(temNode.getLastComment());
			}
		}

	}

	/**
	 * 获取这个节点的路径
	 * 
	 * @param orgNode
	 *            一个节点
	 * @return 跟节点的路径
	 */
	private Stack<AbstractNode> getCommentPath(AbstractNode orgNode) {
		// Pushing the node and then each parent puts the top ancestor on top: for C under B under
		// root A, the pushes are C, B, A and the pops are A, B, C.
		AbstractNode tempNode = orgNode;
		Stack<AbstractNode> stack = new Stack<>();
		while (tempNode != null) {
			stack.push(tempNode);
			tempNode = tempNode.getParent();
		}
		return stack;
	}

	/**
	 * 根据元素递归生成节点，根元素直接使用传入的节点
	 * 
	 * @param ele
	 * @param root
	 */
	private void createTagNode(Element ele, TagNode root, boolean isRoot) {

		String key = this.getKey(ele);
		TagNode baseNode = orgTree == null ? null : orgTree.getTagNode(key);
		TagNode node;
		if (isRoot) {
			node = root;
		} else {
			node = this.createNewNodeByBaseNode(ele, baseNode);
			root.addNode(node);
		}
		NodeList list = ele.getChildNodes();
		Element sub;
		for (int i = 0, count = list.getLength(); i < count; i++) {
			Node item = list.item(i);

			// 元素
			if (Node.ELEMENT_NODE == item.getNodeType()) {
				sub = (Element) item;
				this.createTagNode(sub, node, false);
			} else if (Node.CDATA_SECTION_NODE == item.getNodeType()) {
				node.addNode(new CDataNode(item.getNodeValue()));
			}
		}

	}

	/**
	 * 按原节点的属性顺序创建节点
	 * 
	 * @param ele
	 *            当前的元素
	 * @return
	 */
	private TagNode createNewNodeByBaseNode(Element ele, TagNode baseNode) {
		TagNode newNode;
		if (baseNode == null) {
			return this.createNewNodeByDefault(ele);
		} else {

			String tagName = ele.getNodeName();
			if ("Column".equalsIgnoreCase(tagName)) {
				LogUtils.println();
			}
			DefaultNode newDefaultNode = new DefaultNode(tagName);

			// 属性顺序要遵循已经存在的节点的属性顺序
			for (String key : baseNode.getAttributes().keySet()) {
				if (ele.hasAttribute(key)) {
					newDefaultNode.addNode(new LinkedData(key));
				}
			}

			DefaultNode defaultNode = this.defualtDefine.getDefaultNode(tagName);

			// 把不同的属性放在与默认一样的位置
			NamedNodeMap map = ele.getAttributes();
			for (int i = 0; i < map.getLength(); i++) {
				Node item = map.item(i);
				String name = item.getNodeName();

				// The second pass handles attributes new to this element. One that the default
				// definition knows is placed relative to the last listed attribute that the
				// definition also knows, which may be null; other attributes are appended.
				if (newDefaultNode.hasAttribute(name)) {
					continue;
				}
				if (defaultNode != null && defaultNode.hasAttribute(name)) {
					LinkedData lastNode = this.findLastDefinedAttr(newDefaultNode, defaultNode);
					newDefaultNode.addNode(new LinkedData(name), lastNode);
				} else {
					newDefaultNode.addNode(new LinkedData(name));
				}
			}

			// 创建节点
			LinkedData node = newDefaultNode.first();
			newNode = new TagNode(tagName);
			// Walking the list from first through next fixes the final order, and the values
			// always come from the current element.
			while (node != null) {
				String key = node.getValue();
				newNode.setAttribute(key, ele.getAttribute(key));
				node = node.next;
			}
			return newNode;
		}
	}

	/**
	 * 使用默认顺序创建节点
	 * 
	 * @param ele
	 *            当前的元素
	 * @return
	 */
	private TagNode createNewNodeByDefault(Element ele) {
		String tagName = ele.getNodeName();
		TagNode newNode = new TagNode(tagName);

		// 属性顺序遵循默认定义的顺序
		DefaultNode defaultNode = this.defualtDefine.getDefaultNode(tagName);
		if (defaultNode != null) {
			for (LinkedData data : defaultNode.values()) {
				String key = data.getValue();
				if (ele.hasAttribute(key)) {
					newNode.setAttribute(key, ele.getAttribute(key));
				}
			}
		}

		// 其余属性追加在后面
		NamedNodeMap map = ele.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node item = map.item(i);
			String name = item.getNodeName();
			// Attributes already placed in the default order are skipped, so each attribute
			// appears once.
			if (newNode.hasAttribute(name)) {
				continue;
			}
			newNode.setAttribute(name, ele.getAttribute(name));
		}

		return newNode;
	}

	/**
	 * 查找newNode中最后一个在grp中定义过的属性
	 * 
	 * @param newNode
	 * @param grp
	 * @return
	 */
	private LinkedData findLastDefinedAttr(DefaultNode newNode, DefaultNode grp) {

		// Walks back from the tail, so the first hit is the last attribute that grp defines;
		// returns null when no attribute qualifies.
		for (LinkedData data = newNode.last(); data != null; data = data.previous) {
			String key = data.getValue();
			if (grp.hasAttribute(key)) {
				return data;
			}
		}
		return null;
	}

	private Node getCDataNode(Element ele) {

		// Returns the first CDATA child only if it comes before any element child; an element
		// child first, or no CDATA at all, gives null.
		NodeList list = ele.getChildNodes();
		Node item;
		for (int i = 0, count = list.getLength(); i < count; i++) {
			item = list.item(i);

			// cdata
			if (Node.CDATA_SECTION_NODE == item.getNodeType()) {
				return item;
			}

			// 元素
			if (Node.ELEMENT_NODE == item.getNodeType()) {
				return null;
			}
		}
		return null;
	}

	/**
	 * 元素的唯一关键字
	 * 
	 * @param tag
	 * @return
	 */
	private String getKey(Element tag) {
		String tagName = tag.getTagName();
		String keyAttr = this.defualtDefine.getPrimaryKey(tagName);
		// DOM getAttribute returns an empty string for a missing attribute, so all elements of one
		// tag that lack their primary key get the same key.
		String value = tag.getAttribute(keyAttr);

		return tagName.concat("@").concat(value);
	}
}
