/*
 * Maps a navigation list component's attributes between an XML element and MetaNavigationList.
 * Style, Source and ImageScaleType pass through their parse and toString helpers, while EntryPath,
 * AllEntryFilter and ColumnCount are stored directly.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.NavigationListSource;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationListAction extends MetaComponentAction<MetaNavigationList> {
	@Override
	public void load(Document document, Element node, MetaNavigationList meta, int readStatus) {
		// Inherited component attributes are handled first, in both load and save.
		super.load(document, node, meta, readStatus);
		// Missing attributes give a TiledList style, a Self source, filtering on, 3 columns and
		// Center scaling.
		meta.setStyle(NavigationListStyle.parse(DomHelper.readAttr(node, "Style", "TiledList")));
		meta.setSource(NavigationListSource.parse(DomHelper.readAttr(node, "Source", "Self")));
		meta.setEntryPath(DomHelper.readAttr(node, "EntryPath", ""));
		meta.setAllEntryFilter(DomHelper.readAttr(node, "AllEntryFilter", true));
		meta.setColumnCount(DomHelper.readAttr(node, "ColumnCount", 3));
		meta.setImageScaleType(ImageScaleType.parse(DomHelper.readAttr(node, "ImageScaleType", "Center")));
	}

	@Override
	public void save(Document document, Element node, MetaNavigationList meta, int writeStatus) {
		super.save(document, node, meta, writeStatus);
		// Each default passed here equals the fallback used in load, so a list saved with default
		// settings reloads to the same values.
		DomHelper.writeAttr(node, "Style", NavigationListStyle.toString(meta.getStyle()), "TiledList");
		DomHelper.writeAttr(node, "Source", NavigationListSource.toString(meta.getSource()), "Self");
		DomHelper.writeAttr(node, "EntryPath", meta.getEntryPath(), "");
		DomHelper.writeAttr(node, "AllEntryFilter", meta.isAllEntryFilter(), true);
		DomHelper.writeAttr(node, "ColumnCount", meta.getColumnCount(), 3);
		DomHelper.writeAttr(node, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "Center");
	}
}
