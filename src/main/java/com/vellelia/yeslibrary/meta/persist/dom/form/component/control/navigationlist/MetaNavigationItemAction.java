/*
 * Maps a navigation item's XML element to MetaNavigationItem: plain string attributes, an optional
 * EntryFilter flag, an image scale type, and the element's CDATA text as its click script. Save
 * writes the same attributes back and puts the script into CDATA content.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationItemAction extends BaseDomAction<MetaNavigationItem> {

	@Override
	public void load(Document document, Element node, MetaNavigationItem meta, int readStatus) {
		meta.setKey(DomHelper.readAttr(node, "Key", ""));
		meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
		meta.setIcon(DomHelper.readAttr(node, "Icon", ""));
		meta.setEntryKey(DomHelper.readAttr(node, "EntryKey", ""));
		String tmpEntryFilter = DomHelper.readAttr(node, "EntryFilter", "");
		// An absent or empty EntryFilter leaves the flag unset rather than false. Otherwise
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "TRUE" is true
		// and "yes" is false.
		if (!TextUtils.isEmpty(tmpEntryFilter)) {
			meta.setEntryFilter(Boolean.parseBoolean(tmpEntryFilter));
		}
		meta.setImageScaleType(ImageScaleType.parse(DomHelper.readAttr(node, "ImageScaleType", "")));
		String onclick = DomHelper.readCDATAContent(node);
		// Whitespace around the CDATA block is removed before the script is stored.
		onclick = onclick.trim();
		meta.setOnclick(onclick);
	}

	@Override
	public void save(Document document, Element node, MetaNavigationItem meta, int writeStatus) {
		DomHelper.writeAttr(node, "Key", meta.getKey(), "");
		DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(node, "Icon", meta.getIcon(), "");
		DomHelper.writeAttr(node, "EntryKey", meta.getEntryKey(), "");
		Boolean entry_filter = meta.isEntryFilter();
		// A null flag writes no EntryFilter attribute, so an item loaded without one is saved
		// without one.
		if (entry_filter != null) {
			DomHelper.writeAttr(node, "EntryFilter", Boolean.toString(entry_filter.booleanValue()), "");
		}
		DomHelper.writeAttr(node, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "");
		DomHelper.writeCDATAContent(document, node, meta.getOnclick());
	}

}
