/*
 * Reads and writes a column-expand definition on an XML element. Both methods first hand the
 * element to the script-action base class, then handle ExpandType, ExpandSourceType and ColumnKey,
 * with fallbacks "Data", "Custom" and "" that are the same in load and save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.ColumnExpandType;
import com.vellelia.yeslibrary.common.def.ExpandSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaColumnExpand;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnExpandAction extends MetaBaseScriptAction<MetaColumnExpand> {

    @Override
    public void load(Document doc, Element ele, MetaColumnExpand obj, int superVersion) {
        // The base class runs first so its part of the object is filled before the expand fields;
        // save keeps the same order on the element.
        super.load(doc, ele, obj, superVersion);
        obj.setExpandType(ColumnExpandType.parse(DomHelper.readAttr(ele, "ExpandType", "Data")));
        obj.setExpandSourceType(ExpandSourceType.parse(DomHelper.readAttr(ele, "ExpandSourceType", "Custom")));
        obj.setColumnKey(DomHelper.readAttr(ele, "ColumnKey", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaColumnExpand obj, int superVersion) {
        super.save(doc, ele, obj, superVersion);
        DomHelper.writeAttr(ele, "ExpandType", ColumnExpandType.toString(obj.getExpandType()), "Data");
        DomHelper.writeAttr(ele, "ExpandSourceType", ExpandSourceType.toString(obj.getExpandSourceType()), "Custom");
        DomHelper.writeAttr(ele, "ColumnKey", obj.getColumnKey(), "");
    }
}
