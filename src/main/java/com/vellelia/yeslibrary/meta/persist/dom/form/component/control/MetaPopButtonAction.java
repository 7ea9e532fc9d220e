/*
 * Binds pop button metadata to XML through the shared component load and save flow. The pop-button
 * properties handler is supplied through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPopButtonPropertiesAction;

public class MetaPopButtonAction extends MetaComponentAction<MetaPopButton> {

    public MetaPopButtonAction() {
        super();
        this.propertiesAction = new MetaPopButtonPropertiesAction();
    }
}
