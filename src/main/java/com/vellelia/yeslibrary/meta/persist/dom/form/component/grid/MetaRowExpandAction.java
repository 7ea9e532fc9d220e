/*
 * Maps a row-expand setting to and from four attributes of an XML element: expand type, item key,
 * tag and sort. Neither method calls the base class, so only these four attributes are handled.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.RowExpandType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaRowExpand;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowExpandAction extends BaseDomAction<MetaRowExpand> {
	@Override
	public void load(Document doc, Element ele, MetaRowExpand meta, int version) {
		// The expand type is stored as text: RowExpandType.parse reads it with "Dict" as the
		// default string, and save writes it with RowExpandType.toString under the same default.
		meta.setExpandType(RowExpandType.parse(DomHelper.readAttr(ele,
				"ExpandType", "Dict")));
		meta.setItemKey(DomHelper.readAttr(ele, "ItemKey",
				""));
		meta.setTag(DomHelper.readAttr(ele, "Tag", ""));
		meta.setSort(DomHelper.readAttr(ele, "Sort", ""));
	}
	
	@Override
	public void save(Document doc, Element ele, MetaRowExpand meta, int version) {
		DomHelper.writeAttr(ele, "ExpandType",
				RowExpandType.toString(meta.getExpandType()), "Dict");
		DomHelper.writeAttr(ele, "ItemKey",
				meta.getItemKey(), "");
		DomHelper.writeAttr(ele, "Tag",
				meta.getTag(), "");
		DomHelper.writeAttr(ele, "Sort",
				meta.getSort(), "");
	}
	
}
