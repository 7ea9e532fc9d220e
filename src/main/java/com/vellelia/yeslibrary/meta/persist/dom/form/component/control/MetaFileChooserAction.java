/*
 * Binds file chooser metadata to XML through the shared component load and save flow. The
 * constructor installs the file-chooser properties handler in the inherited propertiesAction
 * field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaFileChooser;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFileChooserPropertiesAction;

public class MetaFileChooserAction extends MetaComponentAction<MetaFileChooser> {

	public MetaFileChooserAction() {
		super();
		this.propertiesAction = new MetaFileChooserPropertiesAction();
	}
}
