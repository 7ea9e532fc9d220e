/*
 * Binds dropdown button metadata to its XML element through the shared component load and save
 * flow.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDropdownButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDropdownButtonPropertiesAction;

public class MetaDropdownButtonAction extends MetaComponentAction<MetaDropdownButton> {

    /**
     * Puts the dropdown-button properties handler into the inherited propertiesAction field when
     * the action is created.
     */
    public MetaDropdownButtonAction() {
        this.propertiesAction = new MetaDropdownButtonPropertiesAction();
    }

}
