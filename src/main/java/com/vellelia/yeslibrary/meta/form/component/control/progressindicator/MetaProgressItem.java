/*
 * Keyed step of a progress indicator, holding a key, caption, message, title and a date-time, all
 * kept as strings. It is a leaf: createChildMetaObject returns null for every tag and
 * getChildMetaObjects adds nothing. clone creates a new instance with newInstance and copies the
 * five strings into it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaProgressItem extends KeyPairMetaObject {
    public static final String TAG_NAME = "ProgressItem";

    private String key = "";
    private String caption = "";
    private String message = "";
    private String title = "";
    /**
     * The date-time is stored as plain text and never parsed here, so whatever format it is
     * written in is kept as given; it starts empty like the other fields.
     */
    private String dateTime = "";

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public MetaProgressItem clone() {
        // Only the five fields set below reach the copy; a field added to this class must be
        // copied here as well, or clones will hold its empty default.
        MetaProgressItem copy = newInstance();
        copy.setKey(this.key);
        copy.setCaption(this.caption);
        copy.setMessage(this.message);
        copy.setTitle(this.title);
        copy.setDateTime(this.dateTime);
        return copy;
    }


    @Override
    public MetaProgressItem newInstance() {
        return new MetaProgressItem();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Every tag name yields null, since a progress item holds only attributes.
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
