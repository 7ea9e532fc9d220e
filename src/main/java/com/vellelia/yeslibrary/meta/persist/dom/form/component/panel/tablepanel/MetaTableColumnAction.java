/*
 * Converts a table panel column between its XML element and a MetaTableColumn, whose only mapped
 * value is a DefSize width.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.tablepanel;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.tablepanel.MetaTableColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableColumnAction extends BaseDomAction<MetaTableColumn> {

    @Override
    public void load(Document document, Element element, MetaTableColumn metaObj, int version) {
        String androidWidth = DomHelper.readAttr(element, "AndroidWidth", "");
        String width = DomHelper.readAttr(element, "Width", "");
        // A non-empty AndroidWidth takes priority; otherwise Width is parsed as read, which is the
        // empty string when the attribute is absent.
        if(!TextUtils.isEmpty(androidWidth)){
            metaObj.setWidth(DefSize.parse(androidWidth));
        }else{
            metaObj.setWidth(DefSize.parse(width));
        }
    }

    @Override
    public void save(Document document, Element element, MetaTableColumn metaObj, int version) {
        // Only Width is written back, so a width loaded from AndroidWidth is saved under Width; a
        // null width writes nothing.
        DefSize width = metaObj.getWidth();
        if (width != null) {
            DomHelper.writeAttr(element, "Width", width.toString(), "");
        }
    }
}
