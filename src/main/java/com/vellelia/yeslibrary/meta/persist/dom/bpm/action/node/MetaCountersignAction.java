/*
 * Extends user-task persistence for countersign nodes with three pairs of attributes (pass, valid
 * and finish). Each pair holds a ConditionType and a condition string. The type is stored as text
 * through ConditionType.parseString and formatString, with "None" as the default, and the
 * condition defaults to empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.ConditionType;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCountersignAction extends MetaUserTaskAction<MetaCountersign> {

	@Override
	public void load(Document doc, Element node, MetaCountersign element, int version) {
		super.load(doc, node, element, version);
		// Each type is read as text with "None" as the default and then converted by
		// ConditionType.parseString, so an absent attribute yields whatever parseString returns
		// for "None".
		element.setPassType(ConditionType.parseString(DomHelper.readAttr(node, "PassType", "None")));
		element.setPassCondition(DomHelper.readAttr(node, "PassCondition", ""));
		element.setValidType(ConditionType.parseString(DomHelper.readAttr(node, "ValidType", "None")));
		element.setValidCondition(DomHelper.readAttr(node, "ValidCondition", ""));
		element.setFinishType(ConditionType.parseString(DomHelper.readAttr(node, "FinishType", "None")));
		element.setFinishCondition(DomHelper.readAttr(node, "FinishCondition", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaCountersign element, int version) {
		super.save(doc, node, element, version);
		// formatString turns each type back into text before writing, with the same "None" default
		// that load uses, so the text stays in the form parseString reads.
		DomHelper.writeAttr(node, "PassType", ConditionType.formatString(element.getPassType()), "None");
		DomHelper.writeAttr(node, "PassCondition", element.getPassCondition(), "");
		DomHelper.writeAttr(node, "ValidType", ConditionType.formatString(element.getValidType()), "None");
		DomHelper.writeAttr(node, "ValidCondition", element.getValidCondition(), "");
		DomHelper.writeAttr(node, "FinishType", ConditionType.formatString(element.getFinishType()), "None");
		DomHelper.writeAttr(node, "FinishCondition", element.getFinishCondition(), "");
	}
}
