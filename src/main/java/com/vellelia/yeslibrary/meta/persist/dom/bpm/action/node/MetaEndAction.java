/*
 * Persists an end node through the node superclass plus one Status string attribute, with an
 * empty-string default on load and on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEnd;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEndAction extends MetaNodeAction<MetaEnd> {

	@Override
	public void load(Document doc, Element node, MetaEnd element, int version) {
		super.load(doc, node, element, version);
		element.setStatus(DomHelper.readAttr(node, "Status", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaEnd element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "Status", element.getStatus(), "");
	}
}
