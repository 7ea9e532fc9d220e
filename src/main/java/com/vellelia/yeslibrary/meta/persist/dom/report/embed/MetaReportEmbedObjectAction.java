/*
 * Reads and writes the position and size that every embedded report object shares, for any subtype
 * given as T. Subclasses call these methods first and then handle their own attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportEmbedObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportEmbedObjectAction<T extends MetaReportEmbedObject> extends BaseDomAction<T> {

	@Override
	public void load(Document doc, Element node, T object, int version) {
		// A missing attribute yields 0, so an element with no geometry loads at the origin with
		// zero width and height.
		object.setX(DomHelper.readAttr(node, "X", 0));
		object.setY(DomHelper.readAttr(node, "Y", 0));
		object.setWidth(DomHelper.readAttr(node, "Width", 0));
		object.setHeight(DomHelper.readAttr(node, "Height", 0));
	}

	@Override
	public void save(Document doc, Element node, T object, int version) {
		// The defaults passed here match those in load, so a value of 0 that is saved reads back
		// as 0.
		DomHelper.writeAttr(node, "X", object.getX(), 0);
		DomHelper.writeAttr(node, "Y", object.getY(), 0);
		DomHelper.writeAttr(node, "Width", object.getWidth(), 0);
		DomHelper.writeAttr(node, "Height", object.getHeight(), 0);
	}

}
