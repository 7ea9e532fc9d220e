/*
 * Gives count-up controls the common component mapping, with MetaCountUpPropertiesAction as their
 * properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountUpPropertiesAction;

public class MetaCountUpAction extends MetaComponentAction<MetaCountUp> {
	public MetaCountUpAction() {
		super();
		// Assigned after super() so this handler overrides any value the base constructor set.
		propertiesAction = new MetaCountUpPropertiesAction();
	}
}
