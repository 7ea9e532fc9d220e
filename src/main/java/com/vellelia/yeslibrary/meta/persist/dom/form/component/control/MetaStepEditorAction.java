/*
 * Persists a step editor control through the inherited component load and save. The instance
 * initializer assigns a step-editor properties action during construction, so it exists before any
 * load or save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaStepEditorPropertiesAction;

public class MetaStepEditorAction extends MetaComponentAction<MetaStepEditor> {
	{
		this.propertiesAction = new MetaStepEditorPropertiesAction();
	}
}
