/*
 * Gives these dictionary controls the common component mapping, with MetaCompDictPropertiesAction
 * as their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCompDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCompDictPropertiesAction;

public class MetaCompDictAction extends MetaComponentAction<MetaCompDict> {
	public MetaCompDictAction() {
		super();
		// Assigned after super() so this handler overrides whatever the base constructor left in
		// the inherited field.
		propertiesAction = new MetaCompDictPropertiesAction();
	}
}
