/*
 * Describes an image control in form metadata. Every setting is read from an owned
 * MetaImageProperties object, from source type and view mode through scaling, mask, radius, size
 * limit, file name and thumbnail options to the cut flag and upload progress. The class adds no
 * state of its own beyond that object, which clone replaces with a clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaImageProperties;

public class MetaImage extends MetaComponent {
    public static final String TAG_NAME = "Image";

    /**
     * Each getter dereferences this object directly, so it must stay non-null while they are used.
     */
    private MetaImageProperties properties = new MetaImageProperties();


    public int getSourceType() {
        return this.properties.getSourceType();
    }

    public int getViewMode() {
        return this.properties.getViewMode();
    }

    public boolean isViewOpt() {
        return this.properties.isViewOpt();
    }

    public String getImage() {
        return this.properties.getImage();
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

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public int getMaxSize() {
        return this.properties.getMaxSize();
    }


    public String getFileName() {
        return this.properties.getFileName();
    }

    public int getOptiMode() {
        return this.properties.getOptiMode();
    }

    public boolean isShowThumbnail() {
        return this.properties.isShowThumbnail();
    }




    /**
     * Whether a picture taken for the image is cut before it is set.
     */
    public boolean isCut() {
        // Backed by the properties' isImageCut flag; the accessor name differs from the property
        // method it reads.
        return this.properties.isImageCut();
    }

    public int uploadProgress() {
        // Returns the upload progress stored in the properties; this class neither computes nor
        // updates it.
        return this.properties.getUploadProgress();
    }

    @Override
    public MetaImage clone() {
        MetaImage copy = (MetaImage) super.clone();
        // Swaps the copy's properties for a clone of this instance's, or null when there are none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaImage newInstance() {
        return new MetaImage();
    }


    @Override
    public MetaImageProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaImageProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        // ControlType.IMAGE identifies this control.
        return ControlType.IMAGE;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
