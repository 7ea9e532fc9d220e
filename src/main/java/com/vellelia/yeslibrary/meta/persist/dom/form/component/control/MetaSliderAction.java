/*
 * Persists a slider control through the inherited component load and save. The instance
 * initializer assigns a slider properties action during construction, before any load or save can
 * run.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSliderPropertiesAction;

public class MetaSliderAction extends MetaComponentAction<MetaSlider> {
    {
        this.propertiesAction = new MetaSliderPropertiesAction();
    }
}
