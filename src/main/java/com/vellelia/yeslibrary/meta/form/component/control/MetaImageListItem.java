/*
 * Describes one image-list entry that pairs a value with an image string. The value also serves as
 * the entry's key, and the entry takes no child elements.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaImageListItem extends KeyPairMetaObject {
    public static final String TAG_NAME = "ImageItem";

    private String value = "";
    private String image = "";

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getKey() {
        // The key is the value itself, so setValue also changes what getKey reports.
        return this.value;
    }

    @Override
    public MetaImageListItem clone() {
        // Builds the copy from newInstance and copies just value and image, rather than going
        // through a superclass clone.
        MetaImageListItem copy = newInstance();
        copy.setValue(this.value);
        copy.setImage(this.image);
        return copy;
    }


    @Override
    public MetaImageListItem newInstance() {
        return new MetaImageListItem();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // No child tag is recognised: null is returned for every tag name.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
