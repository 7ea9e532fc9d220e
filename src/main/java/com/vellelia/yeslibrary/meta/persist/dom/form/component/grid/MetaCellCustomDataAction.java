/*
 * Maps a grid cell's custom-data settings to and from attributes of one XML element: load turns
 * Type, Tag and TableKey into fields of the object, and save writes them back with the same
 * fallback values.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.CustomDataType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaCellCustomData;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellCustomDataAction extends BaseDomAction<MetaCellCustomData> {

    @Override
    public void load(Document doc, Element ele, MetaCellCustomData obj, int superVersion) {
        // Type text goes through CustomDataType.parse with "Expand" as fallback, and save turns it
        // back with CustomDataType.toString and the same fallback.
        obj.setType(CustomDataType.parse(DomHelper.readAttr(ele, "Type", "Expand")));
        obj.setTag(DomHelper.readAttr(ele, "Tag", ""));
        obj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaCellCustomData obj, int superVersion) {
        DomHelper.writeAttr(ele, "Type", CustomDataType.toString(obj.getType()), "Expand");
        DomHelper.writeAttr(ele, "Tag", obj.getTag(), "");
        DomHelper.writeAttr(ele, "TableKey", obj.getTableKey(), "");
    }
}
