/*
 * Reads and writes a grid column definition on one XML element: size, sort flag, visibility and
 * enable expressions with their dependencies, column type, key, captions, tree type and expand
 * flag. Width is the only field with special handling: on load an Android-specific width wins over
 * the plain one, and on save only the plain Width attribute is written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.ColumnType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.TreeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridColumnAction extends BaseDomAction<MetaGridColumn> {

    @Override
    public void load(Document doc, Element ele, MetaGridColumn obj, int superVersion) {
        String stringAndroidWidth = DomHelper.readAttr(ele, "AndroidWidth", "");
        String strWidth = DomHelper.readAttr(ele, "Width", "");
        // AndroidWidth takes priority: with AndroidWidth="100" and Width="80" the column gets the
        // size parsed from "100". Width is used only when AndroidWidth is empty or absent, and if
        // both are empty DefSize.parse receives "".
        if (!TextUtils.isEmpty(stringAndroidWidth)) {
            obj.setWidth(DefSize.parse(stringAndroidWidth));
        } else {
            obj.setWidth(DefSize.parse(strWidth));
        }

        obj.setSortable(DomHelper.readAttr(ele, "Sortable", false));
        // Visible and Enable are kept as strings, not booleans, with empty text as fallback.
        obj.setVisible(DomHelper.readAttr(ele, "Visible", ""));
        obj.setEnable(DomHelper.readAttr(ele, "Enable", ""));

        obj.setEnableDependency(DomHelper.readAttr(ele, "EnableDependency", ""));
        obj.setVisibleDependency(DomHelper.readAttr(ele, "VisibleDependency", ""));

        obj.setColumnType(ColumnType.parse(DomHelper.readAttr(ele, "ColumnType", "Fix")));
        obj.setKey(DomHelper.readAttr(ele, "Key", ""));
        obj.setCaption(DomHelper.readAttr(ele, "Caption", ""));
        obj.setFormulaCaption(DomHelper.readAttr(ele, "FormulaCaption", ""));
        obj.setTreeType(TreeType.parse(DomHelper.readAttr(ele, "TreeType", "None")));
        obj.setAutoCaption(DomHelper.readAttr(ele, "AutoCaption", false));
        obj.setExpand(DomHelper.readAttr(ele, "Expand", false));
    }

    @Override
    public void save(Document doc, Element ele, MetaGridColumn obj, int superVersion) {
        DefSize defSize = obj.getWidth();
        // Width is skipped when no size is set; a width first read from AndroidWidth is written
        // back under Width.
        if (defSize != null) {
            DomHelper.writeAttr(ele, "Width", defSize.toString(), "");
        }
        DomHelper.writeAttr(ele, "Sortable", obj.getSortable(), false);

        DomHelper.writeAttr(ele, "Visible", obj.getVisible(), "");
        DomHelper.writeAttr(ele, "Enable", obj.getEnable(), "");

        DomHelper.writeAttr(ele, "EnableDependency", obj.getEnableDependency(), "");
        DomHelper.writeAttr(ele, "VisibleDependency", obj.getVisibleDependency(), "");

        DomHelper.writeAttr(ele, "TreeType", TreeType.toString(obj.getTreeType()), "None");
        DomHelper.writeAttr(ele, "ColumnType", ColumnType.toString(obj.getColumnType()), "Fix");
        DomHelper.writeAttr(ele, "Key", obj.getKey(), "");
        DomHelper.writeAttr(ele, "Caption", obj.getCaption(), "");
        DomHelper.writeAttr(ele, "FormulaCaption", obj.getFormulaCaption(), "");
        DomHelper.writeAttr(ele, "AutoCaption", obj.isAutoCaption(), false);
        DomHelper.writeAttr(ele, "Expand", obj.isExpand(), false);
    }

}
