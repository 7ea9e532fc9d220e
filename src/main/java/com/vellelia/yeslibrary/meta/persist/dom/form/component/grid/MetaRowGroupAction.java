/*
 * Maps a row-group setting to and from an XML element: the script base action handles its part
 * first, then this class reads or writes the item key, item mask and tag attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaRowGroup;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowGroupAction extends MetaBaseScriptAction<MetaRowGroup> {
	@Override
	public void load(Document doc, Element ele, MetaRowGroup meta, int version) {
		// The base class runs first in both load and save, so its attributes are in place before
		// the three added here.
		super.load(doc, ele, meta, version);
		meta.setItemKey(DomHelper.readAttr(ele, "ItemKey", ""));
		meta.setItemMask(DomHelper.readAttr(ele, "ItemMask", ""));
		meta.setTag(DomHelper.readAttr(ele, "Tag", ""));
	}
	
	@Override
	public void save(Document doc, Element ele, MetaRowGroup meta, int version) {
		super.save(doc, ele, meta, version);
		DomHelper.writeAttr(ele, "ItemKey", meta.getItemKey(), "");
		DomHelper.writeAttr(ele, "ItemMask", meta.getItemMask(), "");
		DomHelper.writeAttr(ele, "Tag", meta.getTag(), "");
	}
	
}
