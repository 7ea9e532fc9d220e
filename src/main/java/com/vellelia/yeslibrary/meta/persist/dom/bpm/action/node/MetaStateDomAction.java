/*
 * Maps a state node to its XML element, adding Status, CreateTrigger and FinishTrigger to the
 * common node attributes handled by MetaNodeAction. All three are strings with an empty default,
 * processed in the same order in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaState;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaStateDomAction extends MetaNodeAction<MetaState> {
	@Override
	public void load(Document document, Element element, MetaState obj, int version) {
		super.load(document, element, obj, version);

		obj.setStatus(DomHelper.readAttr(element, "Status", ""));
		// This action reads the trigger attributes itself because it extends MetaNodeAction rather
		// than MetaUserTaskAction.
		obj.setCreateTrigger(DomHelper.readAttr(element, "CreateTrigger", ""));
		obj.setFinishTrigger(DomHelper.readAttr(element, "FinishTrigger", ""));

	}

	@Override
	public void save(Document document, Element element, MetaState obj, int version) {
		super.save(document, element, obj, version);

		DomHelper.writeAttr(element, "Status", obj.getStatus(), "");
		DomHelper.writeAttr(element, "CreateTrigger", obj.getCreateTrigger(), "");
		DomHelper.writeAttr(element, "FinishTrigger", obj.getFinishTrigger(), "");

	}
}
