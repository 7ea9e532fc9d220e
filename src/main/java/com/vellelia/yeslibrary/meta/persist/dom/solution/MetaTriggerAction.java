/*
 * Moves a trigger's name, group, delay, repeat count and repeat interval between DOM attributes
 * and a MetaTrigger. load reads each with a default, and save writes each back with that same
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaTrigger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTriggerAction extends BaseDomAction<MetaTrigger> {
	public MetaTriggerAction() {
	}

	public void load(Document document, Element element, MetaTrigger metaObject, int version) {
		metaObject.setName(DomHelper.readAttr(element, "Name", ""));
		metaObject.setGroup(DomHelper.readAttr(element, "Group", ""));
		// Delay and RepeatCount are passed integer defaults, 0 and -1 respectively.
		// RepeatInterval, by contrast, is kept as a string with an empty default, even though it
		// sits beside the numeric fields.
		metaObject.setDelay(DomHelper.readAttr(element, "Delay", 0));
		metaObject.setRepeatCount(DomHelper.readAttr(element, "RepeatCount", -1));
		metaObject.setRepeatInterval(DomHelper.readAttr(element, "RepeatInterval", ""));
	}

	public void save(Document document, Element element, MetaTrigger metaObject, int version) {
		DomHelper.writeAttr(element, "Name", metaObject.getName(), "");
		DomHelper.writeAttr(element, "Group", metaObject.getGroup(), "");
		DomHelper.writeAttr(element, "Delay", metaObject.getDelay(), 0);
		DomHelper.writeAttr(element, "RepeatCount", metaObject.getRepeatCount(), -1);
		DomHelper.writeAttr(element, "RepeatInterval", metaObject.getRepeatInterval(), "");
	}
}
