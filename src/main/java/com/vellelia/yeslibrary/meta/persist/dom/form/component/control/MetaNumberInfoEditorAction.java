/*
 * Binds number info editor metadata to XML through the shared component flow. The constructor
 * stores the matching properties handler in the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberInfoEditorPropertiesAction;

public class MetaNumberInfoEditorAction extends MetaComponentAction<MetaNumberInfoEditor> {

    public MetaNumberInfoEditorAction() {
        super();
        this.propertiesAction = new MetaNumberInfoEditorPropertiesAction();
    }

}
