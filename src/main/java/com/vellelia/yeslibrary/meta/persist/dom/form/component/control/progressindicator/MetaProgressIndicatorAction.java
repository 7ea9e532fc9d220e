/*
 * Declares a component action whose only change from MetaComponentAction is installing a
 * MetaProgressIndicatorPropertiesAction as its properties action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressIndicatorPropertiesAction;

public class MetaProgressIndicatorAction extends MetaComponentAction<MetaProgressIndicator> {

	public MetaProgressIndicatorAction() {
		super();
		// The assignment comes after super(), so this properties action is what the field holds
		// once construction ends.
		this.propertiesAction = new MetaProgressIndicatorPropertiesAction();
	}

}
