/*
 * Copies three provider settings of a search box between a properties object and the attributes of
 * one DOM element, as plain strings with no conversion, setting each only when its attribute is
 * present.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSearchBoxProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSearchBoxPropertiesAction extends DomPropertiesAction<MetaSearchBoxProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaSearchBoxProperties properties, int version) {
        String providerKey = DomHelper.readAttr(element, "ProviderKey", null);
        if(providerKey != null){
            properties.setProviderKey(providerKey);
        }

        // The providerKey local is reused for all three reads, so each null check applies only to
        // the read just before it. The names providerFormulaKey and providerDependency begin in
        // lower case, unlike ProviderKey, and saveImpl writes the same spellings.
        providerKey = DomHelper.readAttr(element, "providerFormulaKey", null);
        if(providerKey != null){
            properties.setProviderFormulaKey(providerKey);
        }

        providerKey = DomHelper.readAttr(element, "providerDependency", null);
        if(providerKey != null){
            properties.setProviderDependency(providerKey);
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaSearchBoxProperties properties, int version) {
        // All three attributes are written with an empty-string default.
        DomHelper.writeAttr(element, "ProviderKey",
                properties.getProviderKey(), "");
        DomHelper.writeAttr(element, "providerFormulaKey",
                properties.getProviderFormulaKey(), "");
        DomHelper.writeAttr(element, "providerDependency",
                properties.getProviderDependency(), "");
    }
}
