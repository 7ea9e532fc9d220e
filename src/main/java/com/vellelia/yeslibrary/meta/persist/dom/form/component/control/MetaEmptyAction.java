/*
 * Binds an empty placeholder control to XML through the shared component flow, using the
 * empty-control properties handler set up by the constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaEmptyPropertiesAction;

public class MetaEmptyAction extends MetaComponentAction {

    public MetaEmptyAction() {
        super();
        this.propertiesAction = new MetaEmptyPropertiesAction();
    }

}
