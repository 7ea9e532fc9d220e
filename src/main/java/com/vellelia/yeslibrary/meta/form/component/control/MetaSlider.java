/*
 * Describes a slider control and implements IMetaProgressBar. Its step value, bar and progress
 * colors, and minimum and maximum positions live in a MetaSliderProperties object that the getters
 * read through and that clone copies.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSliderProperties;

public class MetaSlider extends MetaComponent implements IMetaProgressBar {
    public static final String TAG_NAME = "Slider";

    /**
     * A new slider starts with an empty properties object. Every getter dereferences this field,
     * so it must not be set to null while the getters are in use.
     */
    private MetaSliderProperties properties = new MetaSliderProperties();


    public int getStepValue() {
        return this.properties.getStepValue();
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


    @Override
    public MetaSlider clone() {
        MetaSlider copy = (MetaSlider) super.clone();
        // Clones the properties for the copy instead of sharing them; a null field stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSlider newInstance() {
        return new MetaSlider();
    }


    @Override
    public MetaSliderProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSliderProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SLIDER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
