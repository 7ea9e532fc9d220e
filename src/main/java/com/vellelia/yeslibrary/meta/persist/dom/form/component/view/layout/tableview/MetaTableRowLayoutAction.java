/*
 * Maps a table view row layout's row type, table key, style, grouping, column count, separator,
 * margin and color settings between its DOM element and a MetaTableRowLayout, after the shared
 * component step. Load and save pass matching defaults for each attribute, and the separator
 * offset is the one value handled conditionally in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableRowLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowLayoutAction extends MetaComponentAction<MetaTableRowLayout> {
	@Override
	public void load(Document doc, Element node, MetaTableRowLayout o, int version) {
		super.load(doc, node, o, version);
		// Row
		o.setRowType(TableViewRowType.parse(DomHelper.readAttr(node, "RowType", "Fix")));
		o.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
		o.setStyle(TableRowStyle.parse(DomHelper.readAttr(node, "Style", "List")));
		o.setGroupColumnKeys(DomHelper.readAttr(node, "GroupColumnKeys", ""));
		// ColumnCount uses the int overload, so a missing attribute gives 3.
		o.setColumnCount(DomHelper.readAttr(node, "ColumnCount", 3));
		o.setSeparatorStyle(DomHelper.readAttr(node, "SeparatorStyle", ""));
		o.setSeparatorColor(DomHelper.readAttr(node, "SeparatorColor", ""));
		String separatorOffset = DomHelper.readAttr(node, "SeparatorOffset", "");
		// An empty or missing SeparatorOffset leaves the object's offset unchanged instead of
		// parsing an empty size.
		if (!TextUtils.isEmpty(separatorOffset)) {
			o.setSeparatorOffset(DefSize.parse(separatorOffset));
		}
		// TopMargin is kept as raw text rather than parsed into a DefSize, unlike SeparatorOffset.
		o.setTopMargin(DomHelper.readAttr(node, "TopMargin", ""));
		// ShowFirstMargin defaults to false here and in save.
		o.setShowFirstMargin(DomHelper.readAttr(node, "ShowFirstMargin", false));
		o.setSelectColor(DomHelper.readAttr(node, "SelectColor", ""));
		o.setHighlightColor(DomHelper.readAttr(node, "HighlightColor", ""));
		o.setBackColor(DomHelper.readAttr(node, "BackColor", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTableRowLayout o, int version) {
		super.save(doc, node, o, version);
		// Row
		DomHelper.writeAttr(node, "RowType", TableViewRowType.toString(o.getRowType()), "Fix");
		DomHelper.writeAttr(node, "TableKey", o.getTableKey(), "");
		DomHelper.writeAttr(node, "Style", TableRowStyle.toString(o.getStyle()), "List");
		DomHelper.writeAttr(node, "GroupColumnKeys", o.getGroupColumnKeys(), "");
		DomHelper.writeAttr(node, "ColumnCount", o.getColumnCount(), 3);
		DomHelper.writeAttr(node, "SeparatorStyle", o.getSeparatorStyle(), "");
		DomHelper.writeAttr(node, "SeparatorColor", o.getSeparatorColor(), "");
		DefSize separatorOffset = o.getSeparatorOffset();
		// A null offset writes nothing, mirroring load, which sets the offset only when the
		// attribute has text.
		if (separatorOffset != null) {
			DomHelper.writeAttr(node, "SeparatorOffset", separatorOffset.toString(), "");
		}
		DomHelper.writeAttr(node, "TopMargin", o.getTopMargin(), "");
		DomHelper.writeAttr(node, "ShowFirstMargin", o.isShowFirstMargin(), false);
		DomHelper.writeAttr(node, "SelectColor", o.getSelectColor(), "");
		DomHelper.writeAttr(node, "HighlightColor", o.getHighlightColor(), "");
		DomHelper.writeAttr(node, "BackColor", o.getBackColor(), "");
	}
}
