/*
 * Persists a UTC date picker control through the inherited component load and save. The instance
 * initializer assigns a UTC-date-picker properties action during construction, before any load or
 * save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaUTCDatePickerPropertiesAction;

public class MetaUTCDatePickerAction extends MetaComponentAction<MetaUTCDatePicker> {
    {
        this.propertiesAction = new MetaUTCDatePickerPropertiesAction();
    }
}
