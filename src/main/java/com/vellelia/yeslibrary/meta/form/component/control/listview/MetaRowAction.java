/*
 * Keyed row action of a list view, holding a key, a caption and a content string. It has no child
 * tags: createChildMetaObject returns null for every tag and getChildMetaObjects adds nothing.
 * clone makes a new instance through newInstance and copies the three strings.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaRowAction extends KeyPairMetaObject {
    public static final String TAG_NAME = "RowAction";

    /**
     * All three strings start empty rather than null.
     */
    private String key = "";
    private String caption = "";
    private String content = "";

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

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MetaRowAction clone() {
        // Built through newInstance, so only the three fields set below reach the copy; a new
        // field must be copied here too.
        MetaRowAction copy = newInstance();
        copy.setKey(this.key);
        copy.setCaption(this.caption);
        copy.setContent(this.content);
        return copy;
    }


    @Override
    public MetaRowAction newInstance() {
        return new MetaRowAction();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Every tag name yields null, since a row action holds only its own attributes.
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
