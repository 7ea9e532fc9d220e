/*
 * Loads and saves a relation node. It covers caption, data object key and relation key as strings,
 * plus an integer ID defaulting to 1 and X and Y values defaulting to -1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.MetaRelationNode;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationNodeAction extends BaseDomAction<MetaRelationNode> {

	@Override
	public void load(Document node, Element element, MetaRelationNode obj, int version) {

		obj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		obj.setDataobjectkey(DomHelper.readAttr(element, "DataObjectKey", ""));
		obj.setRelationkey(DomHelper.readAttr(element, "RelationKey", ""));
		// ID, X and Y are boxed as Integer on load. The defaults of 1 for ID and -1 for X and Y
		// mirror the defaults used in save.
		obj.setId(new Integer(DomHelper.readAttr(element, "ID", 1)));
		obj.setX(new Integer(DomHelper.readAttr(element, "X", -1)));
		obj.setY(new Integer(DomHelper.readAttr(element, "Y", -1)));
	}

	@Override
	public void save(Document node, Element element, MetaRelationNode obj, int version) {

		DomHelper.writeAttr(element, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(element, "DataObjectKey", obj.getDataobjectkey(), "");
		DomHelper.writeAttr(element, "RelationKey", obj.getRelationkey(), "");	
		// Only ID is unboxed with intValue(), so a null ID throws NullPointerException here. X and
		// Y are passed to writeAttr exactly as their getters return them.
		DomHelper.writeAttr(element, "ID", obj.getId().intValue(), 1);
		DomHelper.writeAttr(element, "X", obj.getX(), -1);
		DomHelper.writeAttr(element, "Y", obj.getY(), -1);
	}

}
