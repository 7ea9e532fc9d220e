/*
 * Gives attachment controls the common component mapping, with MetaAttachmentPropertiesAction as
 * the handler for their properties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaAttachmentPropertiesAction;

public class MetaAttachmentAction extends MetaComponentAction<MetaAttachment> {
	public MetaAttachmentAction() {
		super();
		// Assigned after super() so this handler replaces whatever value the base constructor left
		// in the inherited field.
		propertiesAction = new MetaAttachmentPropertiesAction();
	}
}
