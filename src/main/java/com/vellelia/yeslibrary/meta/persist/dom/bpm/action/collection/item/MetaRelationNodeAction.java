/*
 * Reads and writes a MetaRelationNode's caption, data object key and relation key as strings. Its
 * ID and X, Y position are read and written as integers.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaRelationNode;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationNodeAction extends BaseDomAction<MetaRelationNode>{
	@Override
	public void load(Document domDocument, Element node, MetaRelationNode obj, int version) {
		obj.setCaption(DomHelper.readAttr(node, "Caption", ""));
		obj.setDataObjectKey(DomHelper.readAttr(node, "DataObjectKey", ""));
		obj.setRelationKey(DomHelper.readAttr(node, "RelationKey", ""));
		// ID, X and Y go through the int overloads of readAttr and writeAttr with -1 as the shared
		// default. The three text attributes above default to an empty string instead.
		obj.setId(DomHelper.readAttr(node, "ID", -1));
		obj.setX(DomHelper.readAttr(node, "X", -1));
		obj.setY(DomHelper.readAttr(node, "Y", -1));
	}

	@Override
	public void save(Document domDocument, Element node, MetaRelationNode obj, int version) {
		DomHelper.writeAttr(node, "Caption", obj.getCaption(), "");
		DomHelper.writeAttr(node, "DataObjectKey", obj.getDataObjectKey(), "");
		DomHelper.writeAttr(node, "RelationKey", obj.getRelationKey(), "");
		DomHelper.writeAttr(node, "ID", obj.getId(), -1);
		DomHelper.writeAttr(node, "X", obj.getX(), -1);
		DomHelper.writeAttr(node, "Y", obj.getY(), -1);
	}
}
