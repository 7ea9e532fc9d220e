/*
 * Binds progress bar metadata to XML through the shared component load and save flow. The
 * constructor installs the progress-bar properties handler in the inherited propertiesAction
 * field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressBarPropertiesAction;

public class MetaProgressBarAction extends MetaComponentAction<MetaProgressBar> {

	public MetaProgressBarAction() {
		super();
		this.propertiesAction = new MetaProgressBarPropertiesAction();
	}
}
