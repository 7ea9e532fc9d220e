/*
 * Adds a waterfall layout's Count attribute to the recycler-view attributes the superclass reads
 * and writes, using 2 when the attribute is absent.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWaterFallAction extends MetaRecyclerViewAction<MetaWaterFall> {

	@Override
	public void load(Document document, Element node, MetaWaterFall meta, int readStatus) {
		super.load(document, node, meta, readStatus);
		meta.setCount(DomHelper.readAttr(node, "Count", 2));
	}

	@Override
	public void save(Document document, Element node, MetaWaterFall meta, int writeStatus) {
		super.save(document, node, meta, writeStatus);
		// The default of 2 matches the one in load, so the pair stays symmetric.
		DomHelper.writeAttr(node, "Count", meta.getCount(), 2);
	}

}
