/*
 * Binds dynamic dict metadata to XML through the shared component flow. The constructor stores a
 * dynamic-dict properties handler in the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDynamicDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicDictPropertiesAction;

public class MetaDynamicDictAction extends MetaComponentAction<MetaDynamicDict> {

    public MetaDynamicDictAction() {
        super();
        this.propertiesAction = new MetaDynamicDictPropertiesAction();
    }

}
