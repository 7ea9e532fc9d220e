/*
 * Reads and writes a charging target object's ObjectKey, TableKey and Policy, where Policy is
 * stored as text, turned into the object's policy value by parsePolicy on load and back into text
 * by toPolicyString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingTargetObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingTargetObjectAction extends BaseDomAction<MetaChargingTargetObject> {

	@Override
	public void load(Document document, Element element, MetaChargingTargetObject target, int version) {
		target.setObjectKey(DomHelper.readAttr(element, "ObjectKey", ""));
		target.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
		// UpdateFirst is the Policy default on both sides, so the literal here and the one in save
		// must stay the same.
		target.setPolicy(MetaChargingTargetObject.parsePolicy(
				DomHelper.readAttr(element, "Policy", "UpdateFirst")));
	}

	@Override
	public void save(Document document, Element element, MetaChargingTargetObject source, int version) {
		DomHelper.writeAttr(element, "ObjectKey", source.getObjectKey(), "");
		DomHelper.writeAttr(element, "TableKey", source.getTableKey(), "");
		DomHelper.writeAttr(element, "Policy",
				MetaChargingTargetObject.toPolicyString(source.getPolicy()), "UpdateFirst");
	}

}
