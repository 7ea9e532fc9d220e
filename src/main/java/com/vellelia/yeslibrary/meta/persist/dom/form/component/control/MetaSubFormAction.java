/*
 * Persisted through the inherited component load and save. The instance initializer assigns a
 * sub-form properties action during construction, so it is set before the first load or save call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSubForm;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSubFormPropertiesAction;

/**
 * 子表单控件
 */
public class MetaSubFormAction extends MetaComponentAction<MetaSubForm> {
	{
		this.propertiesAction = new MetaSubFormPropertiesAction();
	}
}
