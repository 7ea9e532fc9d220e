/*
 * Describes a check-box control in form metadata. Its icon settings live in a
 * MetaCheckBoxProperties object that this class owns. That object is read through pass-through
 * getters, replaced by setProperties and cloned along with the component.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckBoxProperties;

public class MetaCheckBox extends MetaComponent {
    public static final String TAG_NAME = "CheckBox";

    /**
     * Starts as a fresh properties object so the getters work on a new instance; they dereference
     * it without a null check.
     */
    private MetaCheckBoxProperties properties = new MetaCheckBoxProperties();


    public String getIcon() {
        return this.properties.getIcon();
    }

    public String getSelectedIcon() {
        return this.properties.getSelectedIcon();
    }

    public int getIconLocation() {
        return this.properties.getIconLocation();
    }


    @Override
    public MetaCheckBox clone() {
        MetaCheckBox copy = (MetaCheckBox) super.clone();
        // Gives the copy a clone of this instance's properties, or null when there are none. The
        // cast above needs super.clone to produce a MetaCheckBox.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaCheckBox newInstance() {
        return new MetaCheckBox();
    }


    @Override
    public MetaCheckBoxProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaCheckBoxProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.CHECKBOX;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
