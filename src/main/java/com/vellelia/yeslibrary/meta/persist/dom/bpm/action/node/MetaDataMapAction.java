/*
 * Extends user-task persistence for data-map nodes with three attributes. SyncTriggerType is
 * converted through SyncTriggerType's parseString and formatString with "NoOpt" as the default.
 * MidDataMap is a boolean defaulting to false, and DataMapCondition is a string defaulting to
 * empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.node;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.type.SyncTriggerType;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaDataMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataMapAction extends MetaUserTaskAction<MetaDataMap>{

	@Override
	public void load(Document doc, Element node, MetaDataMap element, int version) {
		super.load(doc, node, element, version);
		// An absent SyncTriggerType is read as the text "NoOpt" before conversion, and save writes
		// with the same default, so the two stay symmetric.
		element.setSyncTriggerType(SyncTriggerType.parseString(DomHelper.readAttr(node, "SyncTriggerType", "NoOpt")));
		element.setMidDataMap(DomHelper.readAttr(node, "MidDataMap", false));
		element.setDataMapCondition(DomHelper.readAttr(node, "DataMapCondition", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaDataMap element, int version) {
		super.save(doc, node, element, version);
		DomHelper.writeAttr(node, "SyncTriggerType", SyncTriggerType.formatString(element.getSyncTriggerType()), "NoOpt");
		DomHelper.writeAttr(node, "MidDataMap", element.getMidDataMap(), false);
		DomHelper.writeAttr(node, "DataMapCondition", element.getDataMapCondition(), "");
	}
}
