/*
 * Describes the default shape of one XML tag: its name, whether it self-closes, which attribute
 * names it carries and which one is the primary key. Each attribute entry is held in a
 * LinkedHashMap keyed by its value for lookup, and also in a doubly linked chain through its
 * previous and next fields, so addNode can place it after a chosen entry. toString renders a
 * template element from the map, giving every attribute an empty value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode;

import com.vellelia.yeslibrary.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DefaultNode {

	/**
	 * Ends of the linked chain; both stay null until the first addNode.
	 */
	private LinkedData first = null;
	private LinkedData last = null;

	private String primaryKey = null;
	private boolean isSingle = false;
	private String tagName = null;

	/**
	 * Iteration order here is put order, which is what toString, getAttrList and getPopupArray
	 * emit, even when addNode links an entry into the middle of the chain.
	 */
	protected LinkedHashMap<String, LinkedData> attrs = new LinkedHashMap<String, LinkedData>();

	public DefaultNode(String tagName, boolean isSingle) {
		this.tagName = tagName;
		this.isSingle = isSingle;
	}

	public DefaultNode(String tagName) {
		this(tagName, false);
	}

	public String getTagName() {
		return tagName;
	}

	/**
	 * 添加节点，并为该节点增加连接，增加到底层数据结构上。顺序为 自带有引索同时具备链式结构
	 * 
	 * @param node
	 */
	public void addNode(LinkedData node) {
		addNode(node, null);
	}

	/**
	 * 一个节点添加到结构中，并且可以指定在某个节点的后边。
	 * 
	 * @param node
	 * @param existNode
	 */
	public void addNode(LinkedData node, LinkedData existNode) {
		// An empty map marks the first insertion, and that node becomes the chain head.
		if (this.attrs.size() == 0) {
			this.first = node;
		}

		this.attrs.put(node.getValue(), node);
		// Splice after existNode by relinking both neighbours; when existNode was the tail, the
		// new node becomes last. Without existNode the node is appended at the tail.
		if (existNode != null) {
			LinkedData point = existNode.next;
			existNode.next = node;
			node.previous = existNode;

			node.next = point;
			if (point != null) {
				point.previous = node;
			} else {
				this.last = node;
			}
		} else {
			if (this.last != null) {
				this.last.next = node;
				node.previous = this.last;
			}
			this.last = node;
		}
	}

	public LinkedData first() {
		return this.first;
	}

	public LinkedData last() {
		return this.last;
	}

	public LinkedData getNode(String name) {
		return this.attrs.get(name);
	}

	public boolean hasAttribute(String name) {
		return this.attrs.containsKey(name);
	}

	/**
	 * 有没有配置主键属性
	 * 
	 * @return
	 */
	public boolean hasPrimaryAttribute() {
		// Blank keys such as "  " count as having no primary key.
		return this.primaryKey != null && this.primaryKey.trim().length() > 0;
	}

	/**
	 * 返回主键属性
	 * 
	 * @return
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public Collection<LinkedData> values() {
		return attrs.values();
	}

	public void setSingle(boolean isSingle) {
		this.isSingle = isSingle;
	}

	public boolean isSingle() {
		return isSingle;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (DefaultNodeDefine.NODE_CDATA.equals(tagName)
				|| DefaultNodeDefine.NODE_COMMENT.equals(tagName)) {

			sb.append("<");
			sb.append(this.tagName);

		} else {

			sb.append("<");
			sb.append(this.tagName);
			sb.append(" ");
			// Empty keys are skipped; for attributes Key and Caption on tag Field this yields
			// <Field Key="" Caption="">, then CRLF and </Field>.
			for (Map.Entry<String, LinkedData> entry : attrs.entrySet()) {
				if (StringUtil.isEmptyStr(entry.getKey())) {
					continue;
				}
				sb.append(entry.getKey());
				sb.append("=");
				sb.append("\"\"");
				sb.append(" ");
			}
			// Removes the trailing space, either after the last attribute or after the tag name
			// when no attribute was written.
			sb.deleteCharAt(sb.length() - 1);
			if (this.isSingle) {
				sb.append("/>");
			} else {
				sb.append(">\r\n");
				sb.append("</");
				sb.append(this.tagName);
				sb.append(">");
			}
		}

		return sb.toString();
	}

	/**
	 * 获取所有的属性组
	 * 
	 * @return
	 */
	public List<String> getAttrList() {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, LinkedData> e : attrs.entrySet()) {
			list.add(e.getKey());
		}
		return list;
	}

	/**
	 * 获取所有的属性组，不包含exceptItem中的属性。
	 * 
	 * @return
	 */
	public String[] getPopupArray(List<String> exceptItem) {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, LinkedData> e : attrs.entrySet()) {
			// A null exceptItem excludes nothing.
			if (exceptItem != null && exceptItem.contains(e.getKey())) {
				continue;
			}
			list.add(e.getKey());
		}
		String[] result = new String[list.size()];
		list.toArray(result);
		return result;
	}

}
