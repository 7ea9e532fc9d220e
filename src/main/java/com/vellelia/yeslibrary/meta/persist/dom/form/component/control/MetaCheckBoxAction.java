/*
 * Gives check box controls the common component mapping, with MetaCheckBoxPropertiesAction as
 * their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckBoxPropertiesAction;

public class MetaCheckBoxAction extends MetaComponentAction<MetaCheckBox> {
	public MetaCheckBoxAction() {
		super();
		// Set after super() so it replaces any value the base constructor left in the inherited
		// field.
		propertiesAction = new MetaCheckBoxPropertiesAction();
	}
}
