/*
 * Maps a list-view row's separator, margin and colour settings to and from its XML element. Every
 * attribute except the separator offset stays a raw string on both sides. The offset is parsed to
 * a DefSize on load and written back with toString only when one is set.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListViewRow;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewRowAction extends BaseDomAction<MetaListViewRow> {

	@Override
	public void load(Document document, Element ele, MetaListViewRow collection, int formVersion) {
		// An absent attribute here gives an empty string, not null.
		collection.setSeparatorStyle(DomHelper.readAttr(ele, "SeparatorStyle", ""));
		collection.setSeparatorColor(DomHelper.readAttr(ele, "SeparatorColor", ""));

		String separatorOffsetValue = DomHelper.readAttr(ele, "SeparatorOffset", "");
		// TextUtils.isEmpty is true for null or empty text, so an absent or blank SeparatorOffset
		// is never passed to DefSize.parse and the row keeps its current offset.
		if (!TextUtils.isEmpty(separatorOffsetValue)) {
			collection.setSeparatorOffset(DefSize.parse(separatorOffsetValue));
		}
		// TopMargin is kept as text, unlike SeparatorOffset, which is parsed into a DefSize.
		collection.setTopMargin(DomHelper.readAttr(ele, "TopMargin", ""));
		collection.setSelectColor(DomHelper.readAttr(ele, "SelectColor", ""));
		collection.setHighlightColor(DomHelper.readAttr(ele, "HighlightColor", ""));
		collection.setBackColor(DomHelper.readAttr(ele, "BackColor", ""));
	}

	@Override
	public void save(Document document, Element ele, MetaListViewRow collection, int formVersion) {
		DomHelper.writeAttr(ele, "SeparatorStyle", collection.getSeparatorStyle(), "");
		DomHelper.writeAttr(ele, "SeparatorColor", collection.getSeparatorColor(), "");

		DefSize separatorOffset = collection.getSeparatorOffset();
		// A null offset writes no SeparatorOffset attribute, matching load, which skips the parse
		// when the attribute is empty.
		if (separatorOffset != null) {
			DomHelper.writeAttr(ele, "SeparatorOffset", separatorOffset.toString(), "");
		}
		DomHelper.writeAttr(ele, "TopMargin", collection.getTopMargin(), "");
		DomHelper.writeAttr(ele, "SelectColor", collection.getSelectColor(), "");
		DomHelper.writeAttr(ele, "HighlightColor", collection.getHighlightColor(), "");
		DomHelper.writeAttr(ele, "BackColor", collection.getBackColor(), "");

	}

}
