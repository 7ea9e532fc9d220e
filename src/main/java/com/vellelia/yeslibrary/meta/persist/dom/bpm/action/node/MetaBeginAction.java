/*
 * Persists a begin node by letting the node superclass handle the common attributes, then adding a
 * Status string that defaults to empty on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaBegin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBeginAction extends MetaNodeAction<MetaBegin> {

	@Override
	public void load(Document doc, Element node, MetaBegin element, int version) {
		super.load(doc, node, element, version);
		element.setStatus(DomHelper.readAttr(node,"Status",""));
	}

	@Override
	public void save(Document doc, Element node, MetaBegin element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "Status", element.getStatus(), "");
	}
}
