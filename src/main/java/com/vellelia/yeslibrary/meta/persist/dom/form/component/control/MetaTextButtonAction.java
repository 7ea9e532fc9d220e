/*
 * Persists a text button control with the inherited component load and save. The instance
 * initializer assigns a text-button properties action during construction, ahead of any load or
 * save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextButtonPropertiesAction;

public class MetaTextButtonAction extends MetaComponentAction<MetaTextButton> {
    {
        this.propertiesAction = new MetaTextButtonPropertiesAction();
    }
}
