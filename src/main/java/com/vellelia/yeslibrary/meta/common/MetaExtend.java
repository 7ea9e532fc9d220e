/*
 * Describes an Extend element by a class name and an alias, both empty strings by default. clone
 * builds a new MetaExtend and copies both values, newInstance returns an empty one, and no child
 * elements are ever created.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtend extends AbstractMetaObject {
    public static final String TAG_NAME = "Extend";

    /**
     * Stored as text only; nothing here loads or checks the named class.
     */
    private String className = "";

    private String alias = "";

    public void setClassName(String inValue) {
        this.className = inValue;
    }

    public String getClassName() {
        return this.className;
    }

    public void setAlias(String inValue) {
        this.alias = inValue;
    }

    public String getAlias() {
        return this.alias;
    }

    @Override
    public AbstractMetaObject clone() {
        MetaExtend me = new MetaExtend();
        me.setClassName(this.className);
        me.setAlias(this.alias);
        return me;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaExtend();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Returns null for every tag, so an Extend is always a leaf.
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }
}
