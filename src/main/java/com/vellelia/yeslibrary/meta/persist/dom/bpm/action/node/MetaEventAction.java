/*
 * Persists an event node by letting the node superclass handle the common attributes and adding an
 * EventTrigger string that defaults to empty on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventAction extends MetaNodeAction<MetaEvent> {

	@Override
	public void load(Document doc, Element node, MetaEvent element, int version) {
		super.load(doc, node, element, version);
		element.setEventTrigger(DomHelper.readAttr(node, "EventTrigger", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaEvent element, int version) {
		super.save(doc, node, element, version);

		DomHelper.writeAttr(node, "EventTrigger", element.getEventTrigger(), "");
	}

}
