/*
 * Persists a text editor control through the inherited component load and save. The instance
 * initializer creates the text-editor properties action with an inferred type argument during
 * construction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextEditorPropertiesAction;

public class MetaTextEditorAction extends MetaComponentAction<MetaTextEditor> {
    {
        this.propertiesAction = new MetaTextEditorPropertiesAction<>();
    }
}
