/*
 * Binds number editor metadata to XML through the shared component flow. The constructor places
 * the number-editor properties handler in the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberEditorPropertiesAction;

public class MetaNumberEditorAction extends MetaComponentAction<MetaNumberEditor> {

    public MetaNumberEditorAction() {
        super();
        this.propertiesAction = new MetaNumberEditorPropertiesAction();
    }

}
