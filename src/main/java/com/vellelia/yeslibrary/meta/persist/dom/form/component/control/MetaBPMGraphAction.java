/*
 * Gives BPM graph controls the common component mapping, with MetaBPMGraphPropertiesAction as
 * their properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaBPMGraph;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaBPMGraphPropertiesAction;

public class MetaBPMGraphAction extends MetaComponentAction<MetaBPMGraph> {
	public MetaBPMGraphAction() {
		super();
		// Set after super() so it overrides any value the base constructor put in the inherited
		// field.
		propertiesAction = new MetaBPMGraphPropertiesAction();
	}
}
