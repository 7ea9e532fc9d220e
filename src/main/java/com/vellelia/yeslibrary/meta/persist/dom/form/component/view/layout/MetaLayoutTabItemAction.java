/*
 * Reads and writes a tab item's Caption attribute on top of the base layout item handling; each
 * direction runs the parent step first, then casts the object, so it must be a MetaLayoutTabItem.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutTabItem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLayoutTabItemAction extends MetaLayoutItemAction {
    @Override
    public void load(Document doc,Element node, AbstractMetaObject obj, int version) {
        super.load( doc,node, obj, version);
        MetaLayoutTabItem o = (MetaLayoutTabItem)obj;
        // A missing Caption loads as the empty string, the same default that save passes.
        o.setCaption(DomHelper.readAttr(node, "Caption", ""));
    }
    @Override
    public void save(Document doc,Element node, AbstractMetaObject obj, int version) {
        super.save( doc,node, obj, version);
        MetaLayoutTabItem o = (MetaLayoutTabItem)obj;
        DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
    }
}
