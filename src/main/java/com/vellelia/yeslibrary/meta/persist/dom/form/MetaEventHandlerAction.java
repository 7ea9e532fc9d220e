/*
 * Handles event handler elements by building on the shared script action. The base class processes
 * the script part first, and then this class adds the Trigger and MergeEvent attributes on the
 * same node.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.AppEventTriggerType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaEventHandler;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEventHandlerAction extends MetaBaseScriptAction<MetaEventHandler> {

	@Override
	public void load(Document doc, Element node, MetaEventHandler obj, int version) {
		// The superclass runs first in both load and save, so the script part is filled or written
		// before the handler's own attributes.
		super.load(doc, node, obj, version);
		// Trigger text is parsed into an AppEventTriggerType, with empty text as the default. Save
		// turns it back through AppEventTriggerType.toString with the same default.
		obj.setTrigger(AppEventTriggerType.parse(DomHelper.readAttr(node, "Trigger", "")));
		obj.setMergeEvent(DomHelper.readAttr(node, "MergeEvent", false));
	}

	@Override
	public void save(Document doc, Element node, MetaEventHandler obj, int version) {
		super.save(doc, node, obj, version);
		DomHelper.writeAttr(node, "Trigger", AppEventTriggerType.toString(obj.getTrigger()), "");
		DomHelper.writeAttr(node, "MergeEvent", obj.isMergeEvent(), false);
	}

}
