/*
 * Describes an in-place toolbar entry by tag, handler and description strings, all empty by
 * default. Its key for the keyed base class is the tag itself, so setting the tag also changes the
 * key. clone copies the three strings into a new instance, and the element has no children.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaInplaceToolbar extends KeyPairMetaObject {

    public static final String TAG_NAME = "InplaceToolbar";

    private String tag = "";

    private String handler = "";

    private String description = "";

    /**
     * There is no separate key field: the key is read from tag, so after setTag("save") getKey()
     * returns "save".
     */
    @Override
    public String getKey() {
        return this.tag;
    }

    public void setTag(String inValue) {
        this.tag = inValue;
    }

    public String getTag() {
        return this.tag;
    }

    public void setHandler(String inValue) {
        this.handler = inValue;
    }

    public String getHandler() {
        return this.handler;
    }

    public void setDescription(String inValue) {
        this.description = inValue;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public AbstractMetaObject clone() {
        MetaInplaceToolbar mit = new MetaInplaceToolbar();
        mit.setTag(this.tag);
        mit.setHandler(this.handler);
        mit.setDescription(this.description);
        return mit;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaInplaceToolbar();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Returns null for every tag; a toolbar entry holds no nested elements.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }
}
