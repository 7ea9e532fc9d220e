/*
 * Binds grid designer metadata to XML through the shared component flow. The constructor places
 * the grid-designer properties handler in the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaGridDesigner;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropertiesAction;

public class MetaGridDesignerAction extends MetaComponentAction<MetaGridDesigner> {

    public MetaGridDesignerAction() {
        super();
        this.propertiesAction = new MetaGridDesignerPropertiesAction();
    }

}
