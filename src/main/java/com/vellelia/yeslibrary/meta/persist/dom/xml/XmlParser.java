/*
 * Parses an XML string into an XmlTree by splitting it into a flat token list and then consuming
 * that list. parse handles what surrounds the root: it drops leading DTD tokens, collects comments
 * before and after the root, and throws XmlSyntaxException for non-blank text, CDATA or another
 * tag outside it. getEndTagElement recursively turns the tokens between a start tag and its
 * matching end tag into child nodes. It stamps each end token with its list index so the caller
 * can resume after it. The two static flags are shared by every call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.ex.XmlSyntaxException;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.AbstractNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CDataNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.CommentNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.DTDNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TagNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.TextNode;
import com.vellelia.yeslibrary.meta.persist.dom.xml.node.XmlTree;
import com.vellelia.yeslibrary.meta.persist.dom.xml.parse.Element;
import com.vellelia.yeslibrary.meta.persist.dom.xml.parse.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类将xml字符串解析成树
 * 元素类型: 0 标签, 1 文本, 2 注释, 3 CDATA, 4 DTD;
 * 标签类型: 2 结束标签, 3 自闭合标签
 */
public class XmlParser {
	/**
	 * When true, text, comment and CDATA content inside the root is trimmed, and it is dropped if
	 * it becomes empty.
	 */
	private static boolean trimText = false;

	/**
	 * When false, comments inside the root are skipped; comments before and after the root are
	 * kept either way.
	 */
	private static boolean useComment = true;

	/**
	 * @param trimText
	 *            the trimText to set
	 */
	public static void setTrimText(boolean trimText) {
		XmlParser.trimText = trimText;
	}

	/**
	 * @param useComment
	 *            the useComment to set
	 */
	public static void setUseComment(boolean useComment) {
		XmlParser.useComment = useComment;
	}

	/**
	 * 用来解析数据
	 * 
	 * @param xml
	 * @return
	 */
	public static XmlTree parse(String xml) {

		// 解析成元素列表
		List<Element> list = Util.getElements(xml);
		// Input that yields no tokens returns null rather than an empty tree.
		if (list == null || list.size() == 0) {
			return null;
		}

		// 把所有的注释放在第一行
		List<AbstractNode> preComment = new ArrayList<>();

		// 把所有的注释放在末尾
		List<AbstractNode> lastComment = new ArrayList<>();

		// 获取root的索引
		// 可能注释在root的前面
		int index = 0;
		for (; index < list.size(); index++) {
			Element tempEle = list.get(index);
			if (tempEle.type == Element.DTD) {
				// 丢弃头信息
			} else if (tempEle.type == Element.COMMENT) {
				AbstractNode comNode = new CommentNode(tempEle.text);
				preComment.add(comNode);
			} else if (tempEle.type == Element.TEXT) {
				if (!StringUtil.isBlankOrNull(tempEle.text)) {
					throw new XmlSyntaxException("标签开始之前不能有文本[" + tempEle.text.trim() + "]");
				}
			} else if (tempEle.type == Element.TAG) {
				// 找到root标签
				break;
			} else {
				// 可能CDATA是xml的开头
				throw new XmlSyntaxException("标签开始之前不能有CDATA[" + tempEle.text.trim() + "]");
			}
		}
		// Running out of tokens without finding a tag, as in a document of only comments, also
		// returns null.
		if (index >= list.size()) {
			return null;
		}

		XmlTree tree = new XmlTree();
		TagNode root = new TagNode();
		tree.setRoot(root);

		// 设置root
		Element rootEle = list.get(index);
		root.setTagName(rootEle.tagName);
		if (rootEle.attrs != null) {
			root.setAttributes(rootEle.attrs);
		}

		// 从root下开始紧接着是正文，寻找正文都是用递归实现的

		// index是root
		Element ele = XmlParser.getEndTagElement(list, index, rootEle, root);

		// Null means the tokens ran out before the root's end tag.
		if (ele == null) {
			throw new XmlSyntaxException("root: <" + rootEle.tagName + "> 没有找到对应的endTag");
		}

		// 根结束标签之后只能有注释
		int start = ele.indexInTheList + 1;
		for (index = start; index < list.size(); index++) {
			ele = list.get(index);
			if (ele.type == Element.COMMENT) {
				AbstractNode comNode = new CommentNode(ele.text);
				lastComment.add(comNode);
			} else if (ele.type == Element.CDATA) {
				throw new XmlSyntaxException("root: </" + rootEle.tagName + "> 根标签的后面不能再有数据CDATA[" + ele.text + "]");
			} else if (ele.type == Element.TEXT) {
				if (!StringUtil.isBlankOrNull(ele.text)) {
					throw new XmlSyntaxException(
							"root: </" + rootEle.tagName + "> 根标签的后面不能再有数据text[" + ele.text.trim() + "]");
				}
			} else if (ele.type == Element.TAG) {
				throw new XmlSyntaxException("root: </" + rootEle.tagName + "> 根标签的后面不能再有数据<" + ele.tagName + ">");
			}
		}

		// 放注释
		tree.addPreComment(preComment);
		tree.addLastComment(lastComment);

		// Runs only after the whole body and both comment lists are in place.
		tree.updateMap();

		return tree;

	}

	/**
	 * 找到了这个元素对应的结束标签
	 * 
	 * @param list
	 *            总数据
	 * @param index
	 *            开始搜索的索引
	 * @param parentEle
	 *            开始的元素
	 * @param parentNode
	 *            父节点
	 * @return
	 */
	private static Element getEndTagElement(List<Element> list, int index, Element parentEle, TagNode parentNode) {

		// A self-closing tag has no body; it serves as its own end and is stamped with its index.
		if (parentEle.tagType == Element.T_NODE) {
			parentEle.indexInTheList = index;
			return parentEle;
		} else if (parentEle.tagType == Element.T_END) {

			// </name开始的是不存在的
			throw new XmlSyntaxException("结尾标签</" + parentEle.tagName + "> 之前没有开始标签");
		}

		AbstractNode node = null;
		Element ele;

		// For tokens <a>, text, <b/>, </a> at indexes 0 to 3, the text and b become children of a,
		// and the end token is returned with indexInTheList 3.
		for (int i = index + 1; i < list.size(); i++) {
			ele = list.get(i);

			// TextNode
			// CommentNode
			// CDataNode
			if (ele.type == Element.TEXT || ele.type == Element.COMMENT || ele.type == Element.CDATA) {
				if (ele.type == Element.COMMENT && !useComment) {
					continue;
				}
				// With trimming on, whitespace-only content creates no node at all.
				if (trimText) {
					String value = ele.text.trim();
					if (value.length() > 0) {
						node = makeNotTagNode(value, ele.type);
						parentNode.addNode(node);
					}
				} else {
					node = makeNotTagNode(ele.text, ele.type);
					parentNode.addNode(node);
				}
			} else if (ele.tagType == Element.T_NODE) {
				parentNode.addNode(makeTagNode(ele));
			} else if (ele.tagType == Element.T_END) {

				// An end tag must close the innermost open tag, and any other name is a nesting
				// error.
				if (!ele.tagName.equals(parentEle.tagName)) {
					throw new XmlSyntaxException("endTag </" + ele.tagName + " 之前没有开始节点");
				}
				ele.indexInTheList = i;
				return ele;
			} else {

				node = makeTagNode(ele);
				parentNode.addNode(node);

				// The recursion builds the child's own subtree; moving i to its end token lets the
				// loop increment resume just after it.
				Element endTag = getEndTagElement(list, i, ele, (TagNode) node);

				if (endTag == null) {
					throw new XmlSyntaxException("Tag <" + ele.tagName + "> 没有找到对应的endTag");
				}
				i = endTag.indexInTheList;
			}

		}

		// 没有找到对应的endTag
		return null;
	}

	/**
	 * @param ele
	 * @return
	 */
	private static TagNode makeTagNode(Element ele) {
		TagNode node = new TagNode();
		node.setTagName(ele.tagName);
		// Attributes are set only when the token has some.
		if (ele.attrs != null) {
			node.setAttributes(ele.attrs);
		}
		return node;
	}

	/**
	 * 根据类型创建非标签节点
	 * 
	 * @param value
	 * @param type
	 * @return
	 */
	private static AbstractNode makeNotTagNode(String value, int type) {
		AbstractNode node = null;
		if (Element.TEXT == type) {
			node = new TextNode(value);
		} else if (Element.COMMENT == type) {
			node = new CommentNode(value);
		} else if (Element.CDATA == type) {
			node = new CDataNode(value);
		} else if (Element.DTD == type) {
			node = new DTDNode(value);
		} else {
			// Any type other than text, comment, CDATA or DTD is rejected.
			throw new XmlSyntaxException("节点类型:" + type + " 不存在！");
		}
		return node;
	}

}
