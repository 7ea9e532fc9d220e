/*
 * Persists a switch control with the inherited component load and save. The instance initializer
 * sets a switch properties action during construction, before any load or save call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSwitchPropertiesAction;

public class MetaSwitchAction extends MetaComponentAction<MetaSwitch> {
	{
		this.propertiesAction = new MetaSwitchPropertiesAction();
	}

}
