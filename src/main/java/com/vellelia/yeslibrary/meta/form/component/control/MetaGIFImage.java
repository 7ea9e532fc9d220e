/*
 * Describes a GIF image control in form metadata. Its image, source type and click script are read
 * from an owned MetaGIFImageProperties object, which is cloned along with the component.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGIFImageProperties;

public class MetaGIFImage extends MetaComponent {
    public static final String TAG_NAME = "GIFImage";

    private MetaGIFImageProperties properties = new MetaGIFImageProperties();


    public String getImage() {
        return this.properties.getImage();
    }

    /**
     * Returns the click script held in the properties; this class only exposes it and does not run
     * it.
     */
    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public int getSourceType() {
        return this.properties.getSourceType();
    }


    @Override
    public MetaGIFImage clone() {
        MetaGIFImage copy = (MetaGIFImage) super.clone();
        // Clones the properties so the copy carries its own, or null when this instance has none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaGIFImage newInstance() {
        return new MetaGIFImage();
    }


    @Override
    public MetaGIFImageProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaGIFImageProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.GIFIMAGE;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
