/*
 * Adds the pop-up button's Location attribute on top of the attributes handled by
 * MetaButtonPropertiesAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.PopButtonLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPopButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPopButtonPropertiesAction extends MetaButtonPropertiesAction<MetaPopButtonProperties> {
    @Override
    public void loadImpl(Document doc, Element element, MetaPopButtonProperties metaObj, int version) {
        // The parent loads the button attributes first; Location is then parsed by
        // PopButtonLocationType.parse only when present.
        super.loadImpl(doc, element, metaObj, version);

        String value = DomHelper.readAttr(element, "Location", null);
        if (value != null) {
            metaObj.setLocation(PopButtonLocationType.parse(value));
        }
    }

    @Override
    public void saveImpl(Document doc, Element element, MetaPopButtonProperties metaObj, int version) {
        super.saveImpl(doc, element, metaObj, version);

        // Location is written after the inherited attributes, with "Left" as its default.
        DomHelper.writeAttr(element, "Location", PopButtonLocationType.toString(metaObj.getLocation()), "Left");
    }
}
