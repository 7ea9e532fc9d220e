/*
 * Gives button controls the common component mapping, with a MetaButtonPropertiesAction typed for
 * MetaButtonProperties handling their properties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaButtonPropertiesAction;

public class MetaButtonAction extends MetaComponentAction<MetaButton> {
	public MetaButtonAction() {
		super();
		// The type argument ties the handler to MetaButtonProperties; assigning after super()
		// replaces any value the base constructor set.
		propertiesAction = new MetaButtonPropertiesAction<MetaButtonProperties>();
	}
}
