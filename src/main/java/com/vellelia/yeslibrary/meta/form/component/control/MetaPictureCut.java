/*
 * Holds a picture cut's width and height as strings and sits in the meta-object tree as a leaf: it
 * creates no child objects and reports none. clone builds a fresh instance and copies both sizes
 * onto it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaPictureCut extends AbstractMetaObject {
    public static final String TAG_NAME = "PictureCut";

    /**
     * Both sizes default to the empty string and are stored as given, with no parsing or checks.
     */
    private String width = "";
    private String height = "";

    public String getWidth() {
        return this.width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return this.height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    @Override
    public MetaPictureCut clone() {
        MetaPictureCut copy = newInstance();
        copy.setWidth(this.width);
        copy.setHeight(this.height);
        return copy;
    }


    @Override
    public MetaPictureCut newInstance() {
        return new MetaPictureCut();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Returning null for every tag means no nested element is turned into a child object.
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
