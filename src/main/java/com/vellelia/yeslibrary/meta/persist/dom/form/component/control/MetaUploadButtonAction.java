/*
 * Persists an upload button control with the inherited component load and save. The instance
 * initializer assigns an upload-button properties action during construction, so it exists before
 * any load or save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaUploadButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaUploadButtonPropertiesAction;

public class MetaUploadButtonAction extends MetaComponentAction<MetaUploadButton> {
    {
        this.propertiesAction = new MetaUploadButtonPropertiesAction();
    }
}
