/*
 * Reads and writes a grid row definition on one XML element after the component base action has
 * handled the common component attributes. The row fields cover row type, height, bound table and
 * group, default layer, link type with source and target fields, colors, group column keys,
 * separator style and offset, top margin and selection colors. load and save pass matching
 * fallbacks for every attribute; only SeparatorOffset is parsed into a DefSize, and it is skipped
 * when blank or null.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.RowType;
import com.vellelia.yeslibrary.common.def.SubDetailLinkType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridRowAction extends MetaComponentAction<MetaGridRow> {

    @Override
    public void load(Document doc, Element ele, MetaGridRow obj, int superVersion) {
      // Calling the base action first fills the shared component fields before the row-specific
      // ones; save keeps the same order.
      super.load(doc, ele, obj, superVersion);
      obj.setRowType(RowType.parse(DomHelper.readAttr(ele, "RowType", "Detail")));
      // RowHeight falls back to 0 and DefaultLayer to -1, and save passes those same values.
      obj.setRowHeight(DomHelper.readAttr(ele, "RowHeight", 0));
      obj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
      obj.setGroupKey(DomHelper.readAttr(ele, "GroupKey", ""));
      obj.setDefaultLayer(DomHelper.readAttr(ele, "DefaultLayer", -1));
      obj.setLinkType(SubDetailLinkType.parse(DomHelper.readAttr(ele, "LinkType", "Parent")));
      // The SourceFields and TargetFields attributes map onto the row's source and target fields.
      obj.setSource(DomHelper.readAttr(ele, "SourceFields", ""));
      obj.setTarget(DomHelper.readAttr(ele, "TargetFields", ""));
      obj.setBackColor(DomHelper.readAttr(ele, "BackColor", ""));
      obj.setFormulaColor(DomHelper.readAttr(ele, "FormulaColor", ""));
      obj.setGroupColumnKeys(DomHelper.readAttr(ele, "GroupColumnKeys", ""));

      obj.setSeparatorStyle(DomHelper.readAttr(ele, "SeparatorStyle", ""));
      obj.setSeparatorColor(DomHelper.readAttr(ele, "SeparatorColor", ""));
      String strSeparatorOffset = DomHelper.readAttr(ele, "SeparatorOffset", "");
      // A blank SeparatorOffset leaves the row's current offset untouched instead of parsing empty
      // text.
      if (!TextUtils.isEmpty(strSeparatorOffset)){
          obj.setSeparatorOffset(DefSize.parse(strSeparatorOffset));
      }
      obj.setTopMargin(DomHelper.readAttr(ele, "TopMargin", ""));
      obj.setShowFirstMargin(DomHelper.readAttr(ele, "ShowFirstMargin", false));

      obj.setSelectColor(DomHelper.readAttr(ele, "SelectColor", ""));
      obj.setHighlightColor(DomHelper.readAttr(ele, "HighlightColor", ""));

    }

    @Override
    public void save(Document doc, Element ele, MetaGridRow obj, int superVersion) {
        super.save(doc, ele, obj, superVersion);
        DomHelper.writeAttr(ele, "RowType", RowType.toString(obj.getRowType()), "Detail");
        DomHelper.writeAttr(ele, "RowHeight", obj.getRowHeight(), 0);
        DomHelper.writeAttr(ele, "TableKey", obj.getTableKey(), "");
        DomHelper.writeAttr(ele, "GroupKey", obj.getGroupKey(), "");
        DomHelper.writeAttr(ele, "DefaultLayer", obj.getDefaultLayer(), -1);
        DomHelper.writeAttr(ele, "LinkType", SubDetailLinkType.toString(obj.getLinkType()), "Parent");
        DomHelper.writeAttr(ele, "SourceFields", obj.getSource(), "");
        DomHelper.writeAttr(ele, "TargetFields", obj.getTarget(), "");
        DomHelper.writeAttr(ele, "BackColor", obj.getBackColor(), "");
        DomHelper.writeAttr(ele, "FormulaColor", obj.getFormulaColor(), "");
        DomHelper.writeAttr(ele, "GroupColumnKeys", obj.getGroupColumnKeys(), "");

        DomHelper.writeAttr(ele, "SeparatorStyle", obj.getSeparatorStyle(), "");
        DomHelper.writeAttr(ele, "SeparatorColor", obj.getSeparatorColor(), "");
        DefSize defSize = obj.getSeparatorOffset();
        // The offset is written only when one is set, matching load, which sets one only for
        // non-blank text.
        if (defSize != null){
            DomHelper.writeAttr(ele, "SeparatorOffset", defSize.toString(), "");
        }

        DomHelper.writeAttr(ele, "TopMargin", obj.getTopMargin(), "");
        DomHelper.writeAttr(ele, "ShowFirstMargin", obj.isShowFirstMargin(), false);
        DomHelper.writeAttr(ele, "SelectColor", obj.getSelectColor(), "");
        DomHelper.writeAttr(ele, "HighlightColor", obj.getHighlightColor(), "");

    }
}
