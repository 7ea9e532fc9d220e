/*
 * Persists a decision node by delegating the common node attributes to the superclass, then adding
 * a Condition string that defaults to empty when read and when written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDecision;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDecisionAction extends MetaNodeAction<MetaDecision> {

	@Override
	public void load(Document doc, Element node, MetaDecision element, int version) {
		super.load(doc, node, element, version);
		element.setCondition(DomHelper.readAttr(node, "Condition", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDecision element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "Condition", element.getCondition(), "");
	}
	
}
