/*
 * Maps a list view to and from its XML element, adding row height and the head flag after the
 * shared recycler-view attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewAction extends MetaRecyclerViewAction<MetaListView> {
	@Override
	public void load(Document document, Element ele, MetaListView component, int formVersion) {
		super.load(document, ele, component, formVersion);
		// An absent RowHeight gives 30 and an absent ShowHead gives false, and save passes the
		// same defaults.
		component.setRowHeight(DomHelper.readAttr(ele, "RowHeight", 30));
		component.setShowHead(DomHelper.readAttr(ele, "ShowHead", false));

	}

	@Override
	public void save(Document document, Element ele, MetaListView component, int formVersion) {
		super.save(document, ele, component, formVersion);
		DomHelper.writeAttr(ele, "RowHeight", component.getRowHeight(), 30);
		DomHelper.writeAttr(ele, "ShowHead", component.isShowHead(), false);

	}

}
