/*
 * Element node of the in-memory tree: a tag name, attributes kept in insertion order, and an
 * ordered list of children. toXml serialises the subtree recursively with CRLF line ends and
 * four-space indentation. At level 0 it also writes the XML declaration and the root's own
 * comments, while each child's pre and last comments are written by its parent around that child.
 * getPrimaryKey builds the identity string that XmlTree and findChildByTagNode use to match
 * elements, and it takes the key attribute's name from DefaultNodeDefine.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode.DefaultNodeDefine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 标签节点。
 * 
 * 
 */
public class TagNode extends AbstractNode {

	private String tagName = null;

	/**
	 * Insertion order here is the order in which attributes are written.
	 */
	private Map<String, String> attributes = new LinkedHashMap<String, String>();

	private List<AbstractNode> nodes = new ArrayList<AbstractNode>();

	public TagNode() {
		super("");
	}

	public TagNode(String tagName) {
		super("");
		this.tagName = tagName;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * Stores the given map itself; null leaves the current map in place.
	 */
	public void setAttributes(Map<String, String> attributes) {
		if (attributes != null) {
			this.attributes = attributes;
		}
	}

	public boolean hasAttribute(String name) {
		return this.attributes.containsKey(name);
	}

	public List<AbstractNode> getChildren() {
		return this.nodes;
	}

	/**
	 * 获取子节点中tagName相同的TagNode集合
	 */
	public List<AbstractNode> getChildrenByTagName(String tagName) {
		List<AbstractNode> results = new ArrayList<AbstractNode>();
		List<AbstractNode> childs = this.getChildren();
		for (int i = 0; i < childs.size(); i++) {
			if (!(childs.get(i) instanceof TagNode)) {
				continue;
			}
			// Children of other node types are skipped; tag names match case-sensitively.
			if (((TagNode) childs.get(i)).getTagName().equals(tagName)) {
				results.add((TagNode) childs.get(i));
			}
		}
		return results;
	}

	// 从当前的子节点中找一个等值的节点
	public TagNode findChildByTagNode(TagNode node) {
		for (AbstractNode c : this.nodes) {
			if (c instanceof TagNode) {
				TagNode tagNode = (TagNode) c;
				// Matching is by primary key string, ignoring case, so Field@A matches field@a;
				// the first such child wins.
				if (tagNode.getPrimaryKey().equalsIgnoreCase(node.getPrimaryKey())) {
					return tagNode;
				}
			}

		}
		return null;
	}

	/**
	 * 获取子节点中按document顺序，tagName相同的第一个TagNode
	 */
	public TagNode getFirst(String tagName) {
		List<AbstractNode> temp = this.getChildrenByTagName(tagName);
		if (temp.size() == 0) {
			return null;
		} else {
			return (TagNode) temp.get(0);
		}
	}

	public TagNode getLast(String tagName) {
		List<AbstractNode> temp = this.getChildrenByTagName(tagName);
		if (temp.size() == 0) {
			return null;
		} else {
			return (TagNode) temp.get(temp.size() - 1);
		}
	}

	/**
	 * 获取子节点中按document顺序的第一个AbstractNode（包括TagNode，TextNode，CommentNode，CDataNode等）
	 */
	public Object getFirst() {
		List<AbstractNode> temp = this.getChildren();
		if (temp.size() == 0) {
			return null;
		} else {
			return temp.get(0);
		}
	}

	public AbstractNode getLast() {
		List<AbstractNode> temp = this.getChildren();
		if (temp.size() == 0) {
			return null;
		} else {
			return temp.get(temp.size() - 1);
		}
	}

	public TagNode addNode(AbstractNode node) {
		// Also sets the parent link, so the node stops counting as root.
		if (node == null) {
			throw new IllegalArgumentException("addNode:node cant null");
		}
		this.nodes.add(node);
		node.setParent(this);
		return this;
	}

	public TagNode setAttribute(String key, String value) {
		this.attributes.put(key, value);
		return this;
	}

	public String getTagName() {
		return tagName;
	}

	public TagNode setTagName(String tagName) {
		this.tagName = tagName;
		return this;
	}

	@Override
	public String toXml(int level) {
		StringBuilder sb = new StringBuilder();
		// Only the top call writes the declaration and the root's comments; nested calls pass
		// level + 1.
		if (level == 0) {
			sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\r\n");
			this.appendPreComment(sb, this, level);
		}
		this.appendLevelBlank(sb, level);
		String attrs = this.getAttrsString();
		sb.append("<").append(this.tagName);
		// No space is written when there are no attributes, giving <Root> rather than <Root >.
		if (!StringUtil.isEmptyStr(attrs)) {
			sb.append(" ");
		}
		sb.append(attrs);
		// At level 1 with Key="A" and no children this writes four spaces and then <Field
		// Key="A"/>. With children, each child is written on its own line one level deeper,
		// followed by the closing tag at this level.
		if (this.nodes.size() > 0) {
			sb.append(">").append("\r\n");
			// 子节点
			for (AbstractNode node : this.nodes) {
				this.appendPreComment(sb, node, level + 1);
				sb.append(node.toXml(level + 1));
				sb.append("\r\n");
				this.appendLastComment(sb, node, level + 1);
			}
			// 结束tag
			this.appendLevelBlank(sb, level);
			sb.append("</").append(this.tagName).append(">");
		} else {
			sb.append("/>");
		}
		if (level == 0) {
			sb.append("\r\n");
			this.appendLastComment(sb, this, level);
		}
		return sb.toString();
	}

	private void appendPreComment(StringBuilder sb, AbstractNode node, int level) {
		List<AbstractNode> commmentList = node.getPreComment();
		if (commmentList == null) {
			return;
		}
		for (AbstractNode n : commmentList) {
			sb.append(n.toXml(level));
			sb.append("\r\n");
		}
	}

	private void appendLastComment(StringBuilder sb, AbstractNode node, int level) {
		List<AbstractNode> commentList = node.getLastComment();
		if (commentList == null) {
			return;
		}
		for (AbstractNode n : commentList) {
			sb.append(n.toXml(level));
			sb.append("\r\n");
		}
	}

	private String getAttrsString() {
		String result = "";
		for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
			// E.g. Key="A" and Caption="x&y" give Key="A" Caption="x&amp;y". An empty map gives
			// "".
			if (result.length() == 0) {
				result = entry.getKey() + "=\"" + this.convertSpecialChars(entry.getValue()) + "\"";
			} else {
				result = result + " " + entry.getKey() + "=\"" + this.convertSpecialChars(entry.getValue()) + "\"";
			}
		}
		return result;
	}

	public String getPrimaryKey() {
		if (this.tagName == null) {
			return null;
		}
		// The key attribute's name comes from the tag's template, or is Key when there is none;
		// the first call here triggers the DefaultNodeDefine load.
		String primaryKeyAttr = DefaultNodeDefine.getInstance().getPrimaryKey(this.tagName);
		String str = this.attributes.get(primaryKeyAttr);
		str = str == null ? "" : str;
		// Tag Field with Key="A" gives Field@A; without that attribute it gives Field@.
		return this.tagName.concat("@").concat(str);
	}
}
