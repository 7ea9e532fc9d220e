/*
 * Maps a table row's settings to attributes on its DOM element after the base component mapping
 * has run. Load reads almost every attribute with a default, so each setter is called even when
 * its attribute is missing; enum-like values go through the parse and toString helpers of their
 * types. SeparatorOffset is the one optional value: it is parsed into a DefSize only when present
 * and written only when set. Save passes the same defaults as load, so the two stay in step.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowAction extends MetaComponentAction<MetaTableRow> {

    @Override
    public void load(Document document, Element parent, MetaTableRow meta, int version) {
        super.load(document, parent, meta, version);
        // RowType "Fix" and Style "List" are used when those attributes are missing.
        meta.setRowType(TableViewRowType.parse(DomHelper.readAttr(parent, "RowType", "Fix")));
        meta.setTableKey(DomHelper.readAttr(parent, "TableKey", ""));
        meta.setStyle(TableRowStyle.parse(DomHelper.readAttr(parent, "Style", "List")));
        meta.setGroupColumnKeys(DomHelper.readAttr(parent, "GroupColumnKeys", ""));
        // An int default selects an int-typed readAttr overload, so ColumnCount is read as 3 when
        // absent; the boolean reads below pick their overload the same way.
        meta.setColumnCount(DomHelper.readAttr(parent, "ColumnCount", 3));
        meta.setSeparatorStyle(DomHelper.readAttr(parent, "SeparatorStyle", ""));
        meta.setSeparatorColor(DomHelper.readAttr(parent, "SeparatorColor", ""));
        // The empty default marks a missing offset; TextUtils.isEmpty then skips DefSize.parse, so
        // an absent or empty SeparatorOffset leaves the row's offset as it was.
        String separatorOffset = DomHelper.readAttr(parent, "SeparatorOffset", "");
        if (!TextUtils.isEmpty(separatorOffset)){
            meta.setSeparatorOffset(DefSize.parse(separatorOffset));
        }
        meta.setTopMargin(DomHelper.readAttr(parent, "TopMargin", ""));
        meta.setShowFirstMargin(DomHelper.readAttr(parent, "ShowFirstMargin", false));
        meta.setSelectColor(DomHelper.readAttr(parent, "SelectColor", ""));
        meta.setHighlightColor(DomHelper.readAttr(parent, "HighlightColor", ""));
        meta.setBackColor(DomHelper.readAttr(parent, "BackColor", ""));
        meta.setIndicator(DomHelper.readAttr(parent, "Indicator", false));
        meta.setHoverHead(DomHelper.readAttr(parent, "HoverHead", false));
        meta.setIndicatorKey(DomHelper.readAttr(parent, "IndicatorKey", ""));
        meta.setGroupCollapse(DomHelper.readAttr(parent, "GroupCollapse", false));
        meta.setPromptImage(DomHelper.readAttr(parent, "PromptImage", ""));
        // PromptRowCount falls back to 2 and PageRowCount to 50.
        meta.setPromptRowCount(DomHelper.readAttr(parent, "PromptRowCount", 2));
        meta.setPageRowCount(DomHelper.readAttr(parent, "PageRowCount", 50));
        // The default "NONE" is upper case, unlike the other enum defaults such as "Fix" and
        // "List"; save uses the same spelling.
        meta.setPageLoadType(PageLoadType.parse(DomHelper.readAttr(parent, "PageLoadType", "NONE")));
    }

    @Override
    public void save(Document document, Element parent, MetaTableRow meta, int version) {
        // The base component attributes are written before the row-specific ones.
        super.save(document, parent, meta, version);
        DomHelper.writeAttr(parent, "RowType", TableViewRowType.toString(meta.getRowType()), "Fix");
        DomHelper.writeAttr(parent, "TableKey", meta.getTableKey(), "");
        DomHelper.writeAttr(parent, "Style", TableRowStyle.toString(meta.getStyle()), "List");
        DomHelper.writeAttr(parent, "GroupColumnKeys", meta.getGroupColumnKeys(), "");
        DomHelper.writeAttr(parent, "ColumnCount", meta.getColumnCount(), 3);
        DomHelper.writeAttr(parent, "SeparatorStyle", meta.getSeparatorStyle(), "");
        DomHelper.writeAttr(parent, "SeparatorColor", meta.getSeparatorColor(), "");
        // A null offset is skipped entirely, matching load, which sets it only from a non-empty
        // attribute.
        DefSize defSize = meta.getSeparatorOffset();
        if (defSize != null) {
            DomHelper.writeAttr(parent, "SeparatorOffset", defSize.toString(), "");
        }
        DomHelper.writeAttr(parent, "TopMargin", meta.getTopMargin(), "");
        DomHelper.writeAttr(parent, "ShowFirstMargin", meta.isShowFirstMargin(), false);
        DomHelper.writeAttr(parent, "SelectColor", meta.getSelectColor(), "");
        DomHelper.writeAttr(parent, "HighlightColor", meta.getHighlightColor(), "");
        DomHelper.writeAttr(parent, "BackColor", meta.getBackColor(), "");
        DomHelper.writeAttr(parent, "Indicator", meta.isIndicator(), false);
        DomHelper.writeAttr(parent, "HoverHead", meta.isHoverHead(), false);
        DomHelper.writeAttr(parent, "IndicatorKey", meta.getIndicatorKey(), "");
        DomHelper.writeAttr(parent, "GroupCollapse", meta.isGroupCollapse(), false);
        DomHelper.writeAttr(parent, "PromptImage", meta.getPromptImage(), "");
        DomHelper.writeAttr(parent, "PromptRowCount", meta.getPromptRowCount(), 2);
        DomHelper.writeAttr(parent, "PageRowCount", meta.getPageRowCount(), 50);
        DomHelper.writeAttr(parent, "PageLoadType", PageLoadType.toString(meta.getPageLoadType()), "NONE");
    }
}
