/*
 * Specializes the text editor for passwords. The constructor swaps in a
 * MetaPasswordEditorProperties object, and the two flag getters and getProperties then reach it
 * through casts on the inherited field.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPasswordEditorProperties;

/**
 * A text editor whose text properties are MetaPasswordEditorProperties.
 */
public class MetaPasswordEditor extends MetaTextEditor {
    public static final String TAG_NAME = "PasswordEditor";

    public MetaPasswordEditor() {
        // Replaces the properties object that the superclass holds. Every cast in this class
        // depends on this field still holding a MetaPasswordEditorProperties.
        this.properties = new MetaPasswordEditorProperties();
    }

    public boolean isShowSwitchIcon() {
        return ((MetaPasswordEditorProperties) this.properties).isShowSwitchIcon();
    }

    public boolean isSafeInput() {
        return ((MetaPasswordEditorProperties) this.properties).isSafeInput();
    }

    @Override
    public MetaPasswordEditor clone() {
        // No properties copy is made here, unlike the sibling controls; whatever the text editor's
        // clone does with the inherited field is all that happens.
        return (MetaPasswordEditor) super.clone();
    }

    @Override
    public MetaPasswordEditor newInstance() {
        return new MetaPasswordEditor();
    }

    @Override
    public MetaPasswordEditorProperties getProperties() {
        return (MetaPasswordEditorProperties) this.properties;
    }

    @Override
    public int getControlType() {
        return ControlType.PASSWORDEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
