/*
 * Persists a fluid table layout: Key through MetaComponentLayoutAction, then five int attributes.
 * RepeatCount defaults to 1, and RepeatGap, RowGap, ColumnGap and RowHeight default to 0.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFluidTableLayoutAction extends MetaComponentLayoutAction<MetaFluidTableLayout> {

	@Override
	public void load(Document document, Element element, MetaFluidTableLayout metaObject, int version) {
		// Calling super first fills Key before the table-specific attributes are read.
		super.load(document, element, metaObject, version);
		// RepeatCount defaults to 1 rather than 0, so an element without it reads as a single
		// repeat, and save passes the same 1.
		metaObject.setRepeatCount(DomHelper.readAttr(element, "RepeatCount", 1));
		metaObject.setRepeatGap(DomHelper.readAttr(element, "RepeatGap", 0));
		metaObject.setRowGap(DomHelper.readAttr(element, "RowGap", 0));
		metaObject.setColumnGap(DomHelper.readAttr(element, "ColumnGap", 0));
		metaObject.setRowHeight(DomHelper.readAttr(element, "RowHeight", 0));
	}

	@Override
	public void save(Document document, Element element, MetaFluidTableLayout metaObject, int version) {
		super.save(document, element, metaObject, version);
		// Each default here matches the one used in load, so an unchanged value is written against
		// the same default it was read with.
		DomHelper.writeAttr(element, "RepeatCount", metaObject.getRepeatCount(), 1);
		DomHelper.writeAttr(element, "RepeatGap", metaObject.getRepeatGap(), 0);
		DomHelper.writeAttr(element, "RowGap", metaObject.getRowGap(), 0);
		DomHelper.writeAttr(element, "ColumnGap", metaObject.getColumnGap(), 0);
		DomHelper.writeAttr(element, "RowHeight", metaObject.getRowHeight(), 0);
	}
}
