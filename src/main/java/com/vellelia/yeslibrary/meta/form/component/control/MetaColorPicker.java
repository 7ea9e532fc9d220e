/*
 * Describes a color-picker control whose only setting, an initial color string, is a plain field
 * on the component instead of a separate properties object. Cloning therefore copies that field
 * directly.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaColorPicker extends MetaComponent {
    public static final String TAG_NAME = "ColorPicker";

    private String initColor = "";


    public String getInitColor() {
        return this.initColor;
    }

    public void setInitColor(String initColor) {
        this.initColor = initColor;
    }


    @Override
    public MetaColorPicker clone() {
        MetaColorPicker copy = (MetaColorPicker) super.clone();
        // Copies the initial color string across; Strings are immutable, so sharing the reference
        // is enough.
        copy.setInitColor(this.initColor);
        return copy;
    }


    @Override
    public MetaColorPicker newInstance() {
        return new MetaColorPicker();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        // The control type and tag name are fixed constants for this class.
        return ControlType.COLORPICKER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
