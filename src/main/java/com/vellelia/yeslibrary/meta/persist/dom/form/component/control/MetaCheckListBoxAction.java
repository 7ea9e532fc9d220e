/*
 * Gives check list box controls the common component mapping, with
 * MetaCheckListBoxPropertiesAction as their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckListBoxPropertiesAction;

public class MetaCheckListBoxAction extends MetaComponentAction<MetaCheckListBox> {
	public MetaCheckListBoxAction() {
		super();
		// Assigned after super() so this handler replaces whatever the base constructor left in
		// the inherited field.
		propertiesAction = new MetaCheckListBoxPropertiesAction();
	}
}
