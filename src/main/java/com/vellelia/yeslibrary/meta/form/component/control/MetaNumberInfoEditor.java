/*
 * Describes a number-info editor control as metadata: its settings live in one
 * MetaNumberInfoEditorProperties object, the getters read through it, and clone copies it. The
 * control type and tag name identify the control to the rest of the form model.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberInfoEditorProperties;

public class MetaNumberInfoEditor extends MetaComponent {
    public static final String TAG_NAME = "NumberInfoEditor";

    /**
     * The getters read through this field and need it to be non-null; a new editor starts with an
     * empty properties object.
     */
    private MetaNumberInfoEditorProperties properties = new MetaNumberInfoEditorProperties();


    public int getImeOptions() {
        return this.properties.getImeOptions();
    }

    public String getEditFormat() {
        return this.properties.getEditFormat();
    }

    public MetaBaseScript getOnFocus() {
        return this.properties.getOnFocus();
    }


    @Override
    public MetaNumberInfoEditor clone() {
        MetaNumberInfoEditor copy = (MetaNumberInfoEditor) super.clone();
        // The copy gets the result of properties.clone() instead of this object's reference, and a
        // null field stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaNumberInfoEditor newInstance() {
        return new MetaNumberInfoEditor();
    }


    @Override
    public MetaNumberInfoEditorProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaNumberInfoEditorProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.NUMBERINFOEDITOR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
