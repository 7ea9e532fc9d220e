/*
 * Persists a split button control with the inherited component load and save. The instance
 * initializer plugs in a split-button properties action during construction, ahead of any load or
 * save call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSplitButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSplitButtonPropertiesAction;

public class MetaSplitButtonAction extends MetaComponentAction<MetaSplitButton> {
	{
		propertiesAction = new MetaSplitButtonPropertiesAction();
	}
}
