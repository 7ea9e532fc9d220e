package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageListProperties;

public class MetaImageList extends MetaComponent {
    public static final String TAG_NAME = "ImageList";

    private MetaImageListProperties properties = new MetaImageListProperties();


    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public String getPromptImage() {
        return this.properties.getPromptImage();
    }

    public boolean isStretch() {
        return this.properties.isStretch();
    }

    public int getImageScaleType() {
        return this.properties.getImageScaleType();
    }

    public String getMaskImage() {
        return this.properties.getMaskImage();
    }

    public int getRadius() {
        return this.properties.getRadius();
    }


    @Override
    public MetaImageList clone() {
        MetaImageList copy = (MetaImageList) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaImageList newInstance() {
        return new MetaImageList();
    }


    @Override
    public MetaImageListProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaImageListProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.IMAGELIST;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
