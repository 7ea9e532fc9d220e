/*
 * Gives combo box controls the common component mapping, with MetaComboBoxPropertiesAction as
 * their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaComboBoxPropertiesAction;

public class MetaComboBoxAction extends MetaComponentAction<MetaComboBox> {
	public MetaComboBoxAction() {
		super();
		// Set after super() so it replaces any value the base constructor put in the inherited
		// field.
		propertiesAction = new MetaComboBoxPropertiesAction();
	}
}
