/*
 * Describes a sub-form control whose only exposed setting, a form key, is kept in a
 * MetaSubFormProperties object. getFormKey reads through that object, and clone gives the copy its
 * own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSubFormProperties;

public class MetaSubForm extends MetaComponent {
    public static final String TAG_NAME = "SubForm";

    /**
     * A new sub-form starts with an empty properties object; getFormKey needs this field to be
     * non-null.
     */
    private MetaSubFormProperties properties = new MetaSubFormProperties();


    public String getFormKey() {
        return this.properties.getFormKey();
    }


    @Override
    public MetaSubForm clone() {
        MetaSubForm copy = (MetaSubForm) super.clone();
        // The copy holds a clone of the properties rather than this object's reference; a null
        // field stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSubForm newInstance() {
        return new MetaSubForm();
    }


    @Override
    public MetaSubFormProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSubFormProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SUBFORM;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
