/*
 * Text editor variant saved under the TextArea tag. Its constructor swaps the inherited properties
 * object for a MetaTextAreaProperties, and getProperties casts the inherited field back to that
 * type.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextAreaProperties;

/**
 * A text editor whose text properties are MetaTextAreaProperties.
 */
public class MetaTextArea extends MetaTextEditor {
    public static final String TAG_NAME = "TextArea";

    public MetaTextArea() {
        this.properties = new MetaTextAreaProperties();
    }

    @Override
    public MetaTextArea clone() {
        return (MetaTextArea) super.clone();
    }

    @Override
    public MetaTextArea newInstance() {
        return new MetaTextArea();
    }

    @Override
    public MetaTextAreaProperties getProperties() {
        // The cast holds only while the field still holds a MetaTextAreaProperties; the inherited
        // setProperties accepts any MetaTextEditorProperties, and after one of the base type is
        // set this getter throws ClassCastException.
        return (MetaTextAreaProperties) this.properties;
    }

    @Override
    public int getControlType() {
        return ControlType.TEXTAREA;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
