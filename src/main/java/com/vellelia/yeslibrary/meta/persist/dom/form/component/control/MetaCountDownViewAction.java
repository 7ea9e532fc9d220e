/*
 * Gives count-down view controls the common component mapping, with
 * MetaCountDownViewPropertiesAction as their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountDownViewPropertiesAction;

public class MetaCountDownViewAction extends MetaComponentAction<MetaCountDownView> {
	public MetaCountDownViewAction() {
		super();
		// Set after super() so it replaces any value the base constructor left in the inherited
		// field.
		propertiesAction = new MetaCountDownViewPropertiesAction();
	}
}
