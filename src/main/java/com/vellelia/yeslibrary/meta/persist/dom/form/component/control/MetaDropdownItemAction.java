/*
 * Reads and writes one dropdown item's Key, Text and Separator attributes, and save uses the same
 * default for each attribute as load.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDropdownItemAction extends BaseDomAction<MetaDropdownItem> {

    @Override
    public void load(Document document, Element element, MetaDropdownItem component, int xmlVersion) {
        component.setKey(DomHelper.readAttr(element, "Key", ""));
        component.setText(DomHelper.readAttr(element, "Text", ""));
        component.setSeparator(DomHelper.readAttr(element, "Separator", false));
    }

    @Override
    public void save(Document document, Element element, MetaDropdownItem component, int xmlVersion) {
        DomHelper.writeAttr(element, "Key", component.getKey(), "");
        DomHelper.writeAttr(element, "Text", component.getText(), "");
        // getSeparator gives a boxed Boolean that is unboxed here, so it must be non-null when
        // saving.
        DomHelper.writeAttr(element, "Separator", component.getSeparator().booleanValue(), false);
    }

}
