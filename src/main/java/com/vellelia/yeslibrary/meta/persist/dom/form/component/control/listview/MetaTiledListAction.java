/*
 * Reads and writes a tiled list's Count, RowGap and CellGap attributes, after the superclass has
 * handled the shared recycler-view attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTiledListAction extends MetaRecyclerViewAction<MetaTiledList> {

	@Override
	public void load(Document document, Element node, MetaTiledList meta, int readStatus) {
		super.load(document, node, meta, readStatus);
		// A missing Count gives 3; a missing RowGap or CellGap gives 0.
		meta.setCount(DomHelper.readAttr(node, "Count", 3));
		meta.setRowGap(DomHelper.readAttr(node, "RowGap", 0));
		meta.setCellGap(DomHelper.readAttr(node, "CellGap", 0));
	}

	@Override
	public void save(Document document, Element node, MetaTiledList meta, int writeStatus) {
		super.save(document, node, meta, writeStatus);
		// Each default here matches the fallback used in load, so saving and then loading returns
		// the same values.
		DomHelper.writeAttr(node, "Count", meta.getCount(), 3);
		DomHelper.writeAttr(node, "RowGap", meta.getRowGap(), 0);
		DomHelper.writeAttr(node, "CellGap", meta.getCellGap(), 0);
	}

}
