/*
 * Describes a label control in form metadata. Its line-break mode, icon, single-line flag and
 * maximum line count are read from an owned MetaLabelProperties object, which is cloned with the
 * component.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;

public class MetaLabel extends MetaComponent {
    public static final String TAG_NAME = "Label";

    /**
     * Created up front so the getters can dereference it; they do not check for null.
     */
    private MetaLabelProperties properties = new MetaLabelProperties();


    public int getLineBreakMode() {
        return this.properties.getLineBreakMode();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public boolean isSingleLine() {
        return this.properties.isSingleLine();
    }

    public int getMaxLines() {
        return this.properties.getMaxLines();
    }


    @Override
    public MetaLabel clone() {
        MetaLabel copy = (MetaLabel) super.clone();
        // The copy receives a clone of these properties, or null when this instance has none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaLabel newInstance() {
        return new MetaLabel();
    }


    @Override
    public MetaLabelProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaLabelProperties properties) {
        // Replaces the properties object that all the getters read from.
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.LABEL;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
