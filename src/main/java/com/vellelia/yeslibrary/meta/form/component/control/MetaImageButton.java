package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;

/**
 * A button drawn as an image. It keeps its settings (icon, click script) in the button properties
 * and is loaded and saved by the button action.
 */
public class MetaImageButton extends MetaButton {
    public static final String TAG_NAME = "ImageButton";

    @Override
    public MetaImageButton clone() {
        return (MetaImageButton) super.clone();
    }

    @Override
    public MetaImageButton newInstance() {
        return new MetaImageButton();
    }

    @Override
    public int getControlType() {
        return ControlType.IMAGEBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
