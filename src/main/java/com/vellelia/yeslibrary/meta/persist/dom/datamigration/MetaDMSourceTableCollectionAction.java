/*
 * Moves a data migration source table collection's X, Y, Width and Height between its object and
 * the attributes of one DOM element, each with a default of -1 on both load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceTableCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDMSourceTableCollectionAction extends BaseDomAction<MetaDMSourceTableCollection> {

	@Override
	public void load(Document doc, Element element, MetaDMSourceTableCollection table, int version) {
		// The int default selects readAttr's integer overload, so the four values are read as
		// numbers.
		table.setX(DomHelper.readAttr(element, "X", -1));
		table.setY(DomHelper.readAttr(element, "Y", -1));
		table.setWidth(DomHelper.readAttr(element, "Width", -1));
		table.setHeight(DomHelper.readAttr(element, "Height", -1));
	}

	@Override
	public void save(Document doc, Element element, MetaDMSourceTableCollection table, int version) {
		// The -1 defaults here must match the ones load uses.
		DomHelper.writeAttr(element, "X", table.getX(), -1);
		DomHelper.writeAttr(element, "Y", table.getY(), -1);
		DomHelper.writeAttr(element, "Width", table.getWidth(), -1);
		DomHelper.writeAttr(element, "Height", table.getHeight(), -1);
	}

}
