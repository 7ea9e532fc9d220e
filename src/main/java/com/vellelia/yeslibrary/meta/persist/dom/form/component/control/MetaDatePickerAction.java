/*
 * Gives date picker controls the common component mapping, with MetaDatePickerPropertiesAction as
 * their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDatePickerPropertiesAction;

public class MetaDatePickerAction extends MetaComponentAction<MetaDatePicker> {
	public MetaDatePickerAction() {
		super();
		// Set after super() so it replaces any value the base constructor left in the inherited
		// field.
		propertiesAction = new MetaDatePickerPropertiesAction();
	}
}
