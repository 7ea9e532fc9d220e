/*
 * Reads and writes a cell type group's FormKey attribute, with an empty string as the default on
 * both load and save, so a missing attribute loads as empty.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeGroupAction extends BaseDomAction<MetaCellTypeGroup> {

    @Override
    public void load(Document domDocument, Element dom, MetaCellTypeGroup obj, int version) {
        obj.setFormKey(DomHelper.readAttr(dom, "FormKey", ""));
    }

    @Override
    public void save(Document domDocument, Element dom, MetaCellTypeGroup obj, int version) {
        // The empty default matches the one in load.
        DomHelper.writeAttr(dom, "FormKey", obj.getFormKey(), "");
    }

}
