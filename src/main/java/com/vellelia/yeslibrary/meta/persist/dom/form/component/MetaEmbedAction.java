/*
 * Reads and writes an embedded component's FormKey, RootKey and IncludeDataTable attributes, after
 * the base component attributes have been handled.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaEmbedAction extends MetaComponentAction<MetaEmbed> {

    @Override
    public void load(Document document, Element objElm, MetaEmbed cc, int emLevel) {
        super.load(document, objElm, cc, emLevel);

        {
            // FormKey and RootKey default to "" when absent, and that value is set on the
            // component unconditionally, replacing any earlier value.
            String key = DomHelper.readAttr(objElm, "FormKey", "");
            cc.setFormKey(key);
        }

        {
            String key = DomHelper.readAttr(objElm, "RootKey", "");
            cc.setRootKey(key);
        }
        
        {
            // Uses readAttr's boolean overload, so a missing IncludeDataTable gives true; save
            // pairs it with the same default of true.
            boolean v = DomHelper.readAttr(objElm, "IncludeDataTable", true);
            cc.setIncludeDataTable(v);
        }

    }

    @Override
    public void save(Document document, Element objElm, MetaEmbed cc, int emLevel) {
        super.save(document, objElm, cc, emLevel);

        
        DomHelper.writeAttr(objElm, "FormKey", cc.getFormKey(), "");
        DomHelper.writeAttr(objElm, "RootKey", cc.getRootKey(), "");
        DomHelper.writeAttr(objElm, "IncludeDataTable", cc.isIncludeDataTable(), true);
    }

}
