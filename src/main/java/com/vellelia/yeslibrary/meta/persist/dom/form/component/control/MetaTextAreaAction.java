/*
 * Persisted through the inherited component load and save. The instance initializer assigns a
 * text-area properties action during construction, so it is in place before any load or save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextAreaPropertiesAction;

/**
 * 文本框
 */
public class MetaTextAreaAction extends MetaComponentAction<MetaTextArea> {
    {
        this.propertiesAction = new MetaTextAreaPropertiesAction();
    }
}
