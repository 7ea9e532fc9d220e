/*
 * Maps attributes shared by process nodes between an XML element and a MetaNode, and the task,
 * state, timer and subprocess actions here extend it. Each method first delegates to
 * MetaBPMElementAction, then handles the same twelve attributes in the same order, giving each
 * attribute the same default on read and on write.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNodeAction<T extends MetaNode> extends MetaBPMElementAction<T> {
	@Override
	public void load(Document document, Element element, T obj, int version) {
		

		// The superclass reads its attributes before the node-specific ones are applied to obj.
		super.load(document, element, obj, version);

		MetaNode metaProcess = (MetaNode) obj;
		metaProcess.setBPMKey(DomHelper.readAttr(element, "ProcessKey", ""));
		// InUse and WorkitemRevoke take true as their default, while Stop takes false; save passes
		// the same values.
		metaProcess.setInUse(DomHelper.readAttr(element, "InUse", true));
		metaProcess.setTag(DomHelper.readAttr(element, "Tag", ""));
		metaProcess.setUserData(DomHelper.readAttr(element, "UserData", ""));
		metaProcess.setWorkitemRevoke(DomHelper.readAttr(element, "WorkitemRevoke", true));
		metaProcess.setRetreatCaption(DomHelper.readAttr(element, "RetreatCaption", ""));
		metaProcess.setTemplateKey(DomHelper.readAttr(element, "TemplateKey", ""));
		metaProcess.setRevokeTrigger(DomHelper.readAttr(element, "RevokeTrigger", ""));
		// Pattern is the only string attribute here whose default is not empty; it is Normal on
		// both read and write.
		metaProcess.setPattern(DomHelper.readAttr(element, "Pattern", "Normal"));
		metaProcess.setRevokeCondition(DomHelper.readAttr(element, "RevokeCondition", ""));
		metaProcess.setStop(DomHelper.readAttr(element, "Stop", false));
		// BPMState is an integer with -1 as its default, matching the default passed when saving.
		metaProcess.setBpmState(DomHelper.readAttr(element, "BPMState", -1 ));

	}

	@Override
	public void save(Document document, Element element, T obj, int version) {

		super.save(document, element, obj, version);

		MetaNode metaProcess = (MetaNode) obj;
		DomHelper.writeAttr(element, "ProcessKey", metaProcess.getBPMKey(), "");
		DomHelper.writeAttr(element, "InUse", metaProcess.isInUse(), true);
		DomHelper.writeAttr(element, "Tag", metaProcess.getTag(), "");
		DomHelper.writeAttr(element, "UserData", metaProcess.getUserData(), "");
		DomHelper.writeAttr(element, "WorkitemRevoke", metaProcess.isWorkitemRevoke(), true);
		DomHelper.writeAttr(element, "RetreatCaption", metaProcess.getRetreatCaption(), "");
		DomHelper.writeAttr(element, "TemplateKey", metaProcess.getTemplateKey(), "");
		DomHelper.writeAttr(element, "RevokeTrigger", metaProcess.getRevokeTrigger(), "");
		DomHelper.writeAttr(element, "Pattern", metaProcess.getPattern(), "Normal");
		DomHelper.writeAttr(element, "RevokeCondition", metaProcess.getRevokeCondition(), "");
		DomHelper.writeAttr(element, "Stop", metaProcess.getStop(), false);
		DomHelper.writeAttr(element, "BPMState", metaProcess.getBpmState(), -1 );

	}
}
