/*
 * Holds the settings of an animated image control: where the image comes from
 * (ImageSourceType.DATA by default), the image string and an optional click script. An OnClick
 * element creates a new MetaBaseScript and replaces any earlier one. clone deep-copies that script
 * and copies the other two values.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaGIFImageProperties extends AbstractMetaObject {
    private int sourceType = ImageSourceType.DATA;
    private String image = "";
    private MetaBaseScript onClick = null;

    public void setSourceType(int value) {
        this.sourceType = value;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setImage(String value) {
        this.image = value;
    }

    public String getImage() {
        return this.image;
    }

    public void setOnClick(MetaBaseScript value) {
        this.onClick = value;
    }

    public MetaBaseScript getOnClick() {
        return this.onClick;
    }

    /**
     * Reports no children, not even a click script that has been set.
     */
    public void getChildMetaObjects(LinkedList<Object> objs) {
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Any tag other than OnClick yields null and leaves the object unchanged.
        if ("OnClick".equals(tagName)) {
            this.onClick = new MetaBaseScript("OnClick");
            return this.onClick;
        }
        return null;
    }

    public String getTagName() {
        return null;
    }

    public MetaGIFImageProperties newInstance() {
        return new MetaGIFImageProperties();
    }

    public MetaGIFImageProperties clone() {
        MetaGIFImageProperties obj = newInstance();
        obj.setSourceType(this.sourceType);
        obj.setImage(this.image);
        obj.setOnClick(this.onClick == null ? null : this.onClick.clone());

        return obj;
    }
}
