/*
 * Moves a sub-form control's form key between its properties and the element's FormKey attribute,
 * reading it only when present and writing it back with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSubFormProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSubFormPropertiesAction extends DomPropertiesAction<MetaSubFormProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaSubFormProperties properties, int version) {
        // An absent FormKey leaves the key the properties already hold untouched.
        String Key = DomHelper.readAttr(element, "FormKey", null);
        if(Key != null){
            properties.setFormKey(Key);
        }


    }

    @Override
    public void saveImpl(Document document, Element element, MetaSubFormProperties properties, int version) {

        DomHelper.writeAttr(element, "FormKey",
                properties.getFormKey(), "");

    }
}
