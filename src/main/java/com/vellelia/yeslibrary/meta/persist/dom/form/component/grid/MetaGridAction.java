/*
 * Reads and writes grid-level options as attributes of the grid's XML element. Both load and save
 * call the component base action first, then handle paging, the empty new row, the row head, group
 * hiding while editing, insert, delete and shift permissions and the selection mode. Each fallback
 * given to readAttr is the same value save passes to writeAttr, so the two sides agree on what an
 * absent attribute means.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.SelectionMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridAction extends MetaComponentAction<MetaGrid> {

    @Override
    public void load(Document doc, Element ele, MetaGrid obj, int superVersion) {
        super.load(doc, ele, obj, superVersion);
        // Rows per page fall back to 50 when the attribute gives no value.
        obj.setPageRowCount(DomHelper.readAttr(ele, "PageRowCount", 50));
        obj.setNewEmptyRow(DomHelper.readAttr(ele, "NewEmptyRow", true));
        obj.setShowRowHead(DomHelper.readAttr(ele, "ShowRowHead", true));
        obj.setHideGroup4Editing(DomHelper.readAttr(ele, "HideGroup4Editing", false));
        obj.setPageLoadType(PageLoadType.parse(DomHelper.readAttr(ele, "PageLoadType", "NONE")));
        obj.setCanInsert(DomHelper.readAttr(ele, "CanInsert", true));
        obj.setCanDelete(DomHelper.readAttr(ele, "CanDelete", true));
        obj.setCanShift(DomHelper.readAttr(ele, "CanShift", true));
        // The XML attribute is named SelectionMode while the object field is selectMode; parse
        // falls back to "Range", and save uses the same name and fallback.
        obj.setSelectMode(SelectionMode.parse(DomHelper.readAttr(ele, "SelectionMode", "Range")));
    }

    @Override
    public void save(Document doc, Element ele, MetaGrid obj, int superVersion) {
        super.save(doc, ele, obj, superVersion);
        DomHelper.writeAttr(ele, "PageRowCount", obj.getPageRowCount(), 50);
        DomHelper.writeAttr(ele, "NewEmptyRow", obj.isNewEmptyRow(), true);
        DomHelper.writeAttr(ele, "ShowRowHead", obj.isShowRowHead(), true);
        DomHelper.writeAttr(ele, "HideGroup4Editing", obj.isHideGroup4Editing(), false);
        DomHelper.writeAttr(ele, "PageLoadType", PageLoadType.toString(obj.getPageLoadType()), "NONE");
        DomHelper.writeAttr(ele, "CanInsert", obj.canInsert(), true);
        DomHelper.writeAttr(ele, "CanDelete", obj.canDelete(), true);
        DomHelper.writeAttr(ele, "CanShift", obj.canShift(), true);
        DomHelper.writeAttr(ele, "SelectionMode", SelectionMode.toString(obj.getSelectMode()), "Range");
    }
}
