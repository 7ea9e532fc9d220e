/*
 * Moves a MetaOIDFilter's Type, Formula and Impl between DOM attributes and the object. Type is
 * converted by OIDFilterType.parse on load and by OIDFilterType.toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.OIDFilterType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaOIDFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaOIDFilterAction extends BaseDomAction<MetaOIDFilter> {
    @Override
    public void load(Document document, Element element, MetaOIDFilter filter, int i) {
        // load and save both give Type the empty-string default. The two defaults must stay equal
        // for a saved Type to be read back the same way.
        filter.setType(OIDFilterType.parse(DomHelper.readAttr(element, "Type", "")));
        filter.setFormula(DomHelper.readAttr(element, "Formula", ""));
        filter.setImpl(DomHelper.readAttr(element, "Impl", ""));
    }

    @Override
    public void save(Document document, Element element, MetaOIDFilter filter, int i) {
        DomHelper.writeAttr(element, "Type", OIDFilterType.toString(filter.getType()), "");
        DomHelper.writeAttr(element, "Formula", filter.getFormula(), "");
        DomHelper.writeAttr(element, "Impl", filter.getImpl(), "");
    }
}
