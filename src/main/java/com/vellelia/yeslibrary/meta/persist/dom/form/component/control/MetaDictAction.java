/*
 * Gives dictionary controls the common component mapping, with MetaDictPropertiesAction as their
 * properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDictPropertiesAction;

public class MetaDictAction extends MetaComponentAction<MetaDict> {
	public MetaDictAction() {
		super();
		// Assigned after super() so this handler overrides whatever the base constructor left in
		// the inherited field.
		propertiesAction = new MetaDictPropertiesAction();
	}
}
