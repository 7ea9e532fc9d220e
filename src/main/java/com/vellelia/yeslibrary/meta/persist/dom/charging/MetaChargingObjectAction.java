/*
 * Reads and writes a charging object's five string attributes (Key, Caption, Description,
 * ObjectKey and TableKey) between a DOM element and a MetaChargingObject;
 * MetaChargingObjectActionMap binds this action to the ChargingObject tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.charging;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.charging.MetaChargingObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChargingObjectAction extends BaseDomAction<MetaChargingObject> {
	/**
	 * The version argument is ignored, so every file version is read with the same attribute set
	 * and empty-string defaults.
	 */
	public void load(Document doc, Element e, MetaChargingObject obj, int ver) {
		obj.setKey(DomHelper.readAttr(e, "Key", ""));
		obj.setCaption(DomHelper.readAttr(e, "Caption", ""));
		obj.setDescription(DomHelper.readAttr(e, "Description", ""));
		obj.setObjectKey(DomHelper.readAttr(e, "ObjectKey", ""));
		obj.setTableKey(DomHelper.readAttr(e, "TableKey", ""));
	}
	
	public void save(Document doc, Element e, MetaChargingObject obj, int ver) {
		DomHelper.writeAttr(e, "Key", obj.getKey(), "");
		DomHelper.writeAttr(e, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(e, "Description", obj.getDescription(), "");
		DomHelper.writeAttr(e, "ObjectKey", obj.getObjectKey(), "");
		DomHelper.writeAttr(e, "TableKey", obj.getTableKey(), "");
	}
}
