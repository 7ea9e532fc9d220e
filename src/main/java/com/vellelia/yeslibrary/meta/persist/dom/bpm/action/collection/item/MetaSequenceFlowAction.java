/*
 * Handles a MetaSequenceFlow on top of MetaBPMElementAction. The superclass load or save runs
 * first, then four string attributes follow: target node key, condition, state and trigger.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.transition.MetaSequenceFlow;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSequenceFlowAction extends MetaBPMElementAction<MetaSequenceFlow> {

	@Override
	public void load(Document domDocument, Element node, MetaSequenceFlow obj, int version) {
		super.load(domDocument, node, obj, version);
		obj.setTargetNodeKey(DomHelper.readAttr(node, "TargetNodeKey", ""));
		// Condition is the only attribute here with a non-empty default, the text True, which save
		// repeats as its default. State and Trigger default to empty strings.
		obj.setCondition(DomHelper.readAttr(node, "Condition", "True"));
		obj.setState(DomHelper.readAttr(node, "State", ""));
		obj.setTrigger(DomHelper.readAttr(node, "Trigger", ""));

	}
	
	@Override
	public void save(Document domDocument, Element node, MetaSequenceFlow obj, int version) {
		super.save(domDocument, node, obj, version);
		DomHelper.writeAttr(node, "TargetNodeKey", obj.getTargetNodeKey(), "");
		DomHelper.writeAttr(node, "Condition", obj.getCondition(), "True");
		DomHelper.writeAttr(node, "State", obj.getState(), "");
		DomHelper.writeAttr(node, "Trigger", obj.getTrigger(), "");
	}

}
