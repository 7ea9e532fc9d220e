/*
 * Maps tag names to their DefaultNode templates; setting a name again replaces its node, and
 * getNodenames returns the names in HashMap order, which is unspecified.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.defaultnode;

import java.util.HashMap;

public class DefaultNodeCollection {
	private HashMap<String, DefaultNode> nodeMap = new HashMap<String, DefaultNode>();

	public DefaultNodeCollection() {

	}

	public void setNode(String tagName, DefaultNode node) {
		nodeMap.put(tagName, node);
	}

	public DefaultNode getNode(String tagName) {
		return nodeMap.get(tagName);
	}

	public String[] getNodenames() {
		String[] names = new String[nodeMap.size()];
		return nodeMap.keySet().toArray(names);
	}
}
