/*
 * Copies a relation node's caption, data object key, relation key, ID and X/Y position between a
 * DOM element's attributes and a MetaRelationNodeB. load and save pair each attribute with the
 * same default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.relationset;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.relation.MetaRelationNodeB;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationNodeBAction extends BaseDomAction<MetaRelationNodeB> {

	@Override
	public void load(Document doc, Element element, MetaRelationNodeB nodeB, int version) {
		nodeB.setCaption(DomHelper.readAttr(element,"Caption", ""));
		nodeB.setDataobjectkey(DomHelper.readAttr(element,"DataObjectKey", ""));
		nodeB.setRelationkey(DomHelper.readAttr(element,"RelationKey", ""));
		// A missing ID falls back to 1, and a missing X or Y to -1; each read value is wrapped in
		// an Integer before it is passed to the setter.
		nodeB.setId(new Integer(DomHelper.readAttr(element,"ID", 1)));
		nodeB.setX(new Integer(DomHelper.readAttr(element,"X", -1)));
		nodeB.setY(new Integer(DomHelper.readAttr(element,"Y", -1)));
		
	}

	@Override
	public void save(Document doc, Element element, MetaRelationNodeB nodeB, int version) {
		DomHelper.writeAttr(element,"Caption",nodeB.getCaption(),"");
		DomHelper.writeAttr(element,"DataObjectKey",nodeB.getDataobjectkey(),"");
		DomHelper.writeAttr(element,"RelationKey",nodeB.getRelationkey(),"");
		DomHelper.writeAttr(element,"ID",nodeB.getId(),1);
		DomHelper.writeAttr(element,"X",nodeB.getX(),-1);
		DomHelper.writeAttr(element,"Y",nodeB.getY(),-1);

	}

}
