/*
 * Binds icon metadata to XML through the shared component flow, using an icon properties handler
 * set in the constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaIconPropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIconAction extends MetaComponentAction<MetaIcon> {

    public MetaIconAction() {
        super();
        this.propertiesAction = new MetaIconPropertiesAction();
    }

    /**
     * This override only forwards to the base load, so icon loading matches any other component.
     * Save is inherited.
     */
    @Override
    public void load(Document document, Element element, MetaIcon component, int xmlVersion) {
        super.load(document, element, component, xmlVersion);
    }

}
