/*
 * Binds password editor metadata to XML through the shared component flow. The constructor puts
 * the password-editor properties handler into the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPasswordEditorPropertiesAction;

public class MetaPasswordEditorAction extends MetaComponentAction<MetaPasswordEditor> {

    public MetaPasswordEditorAction() {
        super();
        this.propertiesAction = new MetaPasswordEditorPropertiesAction();
    }

}
