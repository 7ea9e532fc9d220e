/*
 * Persists an inline node through the node superclass plus an InlineProcessKey string attribute.
 * The key defaults to an empty string both when it is read and when it is written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaInline;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaInlineAction extends MetaNodeAction<MetaInline> {

	@Override
	public void load(Document doc, Element node, MetaInline element, int version) {
		super.load(doc, node, element, version);
		element.setInlineProcessKey(DomHelper.readAttr(node, "InlineProcessKey", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaInline element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "InlineProcessKey", element.getInlineProcessKey(), "");
	}

}
