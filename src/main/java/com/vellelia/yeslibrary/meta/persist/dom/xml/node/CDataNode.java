/*
 * Renders its text inside a CDATA section at the given indent, without escaping.
 */
package com.vellelia.yeslibrary.meta.persist.dom.xml.node;

public class CDataNode extends AbstractNode {
	public CDataNode(String cdatatext) {
		super(cdatatext);
	}

	public String toXml(int level) {
		StringBuilder sb = new StringBuilder();
		appendLevelBlank(sb, level);
		sb.append("<![CDATA[");
		sb.append(getText());
		sb.append("]]>");
		return sb.toString();
	}
}
