/*
 * Binds label metadata to XML through the shared component load and save flow. A label properties
 * handler is installed in the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaLabelPropertiesAction;

public class MetaLabelAction extends MetaComponentAction<MetaLabel> {

    public MetaLabelAction() {
        super();
        this.propertiesAction = new MetaLabelPropertiesAction();
    }

}
