/*
 * Describes a progress bar control as metadata and implements IMetaProgressBar. The style, the
 * repeat and dynamic flags, two colors, the minimum and maximum positions and the step value all
 * live in one MetaProgressBarProperties object. The getters read through that object, and clone
 * gives the copy its own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressBarProperties;

public class MetaProgressBar extends MetaComponent implements IMetaProgressBar {
    public static final String TAG_NAME = "ProgressBar";

    /**
     * Every getter reads through this field, so it must not be null when they are called; a new
     * progress bar starts with an empty properties object.
     */
    private MetaProgressBarProperties properties = new MetaProgressBarProperties();


    public int getStyle() {
        return this.properties.getStyle();
    }

    public boolean isRepeat() {
        return this.properties.isRepeat();
    }

    public String getBarColor() {
        return this.properties.getBarColor();
    }

    public String getProgressColor() {
        return this.properties.getProgressColor();
    }

    public int getMaxPos() {
        return this.properties.getMaxPos();
    }

    public int getMinPos() {
        return this.properties.getMinPos();
    }

    public int getStepValue() {
        return this.properties.getStepValue();
    }

    public boolean isDynamic() {
        return this.properties.isDynamic();
    }


    @Override
    public MetaProgressBar clone() {
        MetaProgressBar copy = (MetaProgressBar) super.clone();
        // A null properties field is carried over as null rather than cloned.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaProgressBar newInstance() {
        return new MetaProgressBar();
    }


    @Override
    public MetaProgressBarProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaProgressBarProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.PROGRESSBAR;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
