/*
 * Stores the position and size of a MetaNodeGraphic as X, Y, Width and Height attributes, with
 * defaults 0, 0, 80 and 50 shared by load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaNodeGraphic;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Node图形Action
 *
 */
public class MetaNodeGraphicAction extends BaseDomAction<MetaNodeGraphic> {
	
	@Override
	public void load(Document domDocument, Element domEle, MetaNodeGraphic object, int version) {
		// Example: with only X="10" present, the defaults give X 10, Y 0, width 80 and height 50.
		object.setX(DomHelper.readAttr(domEle, "X", 0));
		object.setY(DomHelper.readAttr(domEle, "Y", 0));
		object.setWidth(DomHelper.readAttr(domEle, "Width", 80));
		object.setHeight(DomHelper.readAttr(domEle, "Height", 50));
	}
	
	@Override
	public void save(Document domDocument, Element domEle, MetaNodeGraphic object, int version) {
		// These defaults match load's, so values round-trip.
		DomHelper.writeAttr(domEle, "X", object.getX(), 0);
		DomHelper.writeAttr(domEle, "Y", object.getY(), 0);
		DomHelper.writeAttr(domEle, "Width", object.getWidth(), 80);
		DomHelper.writeAttr(domEle, "Height", object.getHeight(), 50);
	}
}
