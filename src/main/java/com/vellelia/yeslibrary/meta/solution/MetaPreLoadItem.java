/*
 * Keyed metadata leaf for the PreLoadItem tag holding two strings, a key and an entry path. getKey
 * exposes the key to keyed collections such as MetaPreLoadItemCollection, the item accepts no
 * child tags, and clone copies both strings into a new instance.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 预加载项
 */
public class MetaPreLoadItem extends KeyPairMetaObject {

    public static final String TAG_NAME = "PreLoadItem";

    /**
     * Both fields start as empty strings, so an item whose tag sets neither still returns non-null
     * values unless a setter passes null.
     */
    private String key = "";
    private String entryPath = "";

    public MetaPreLoadItem() {
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEntryPath() {
        return this.entryPath;
    }

    public void setEntryPath(String entryPath) {
        this.entryPath = entryPath;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjectList) {

    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        return null;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaPreLoadItem();
    }

    @Override
    public AbstractMetaObject clone() {
        // Strings are immutable, so copying the references yields a clone independent of this
        // item.
        MetaPreLoadItem o = new MetaPreLoadItem();
        o.setEntryPath(this.entryPath);
        o.setKey(this.key);
        return o;
    }

}
