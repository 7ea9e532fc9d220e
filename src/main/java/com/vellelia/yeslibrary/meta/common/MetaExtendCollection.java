/*
 * Keeps Extend entries in an unkeyed collection. It creates and adds a new MetaExtend whenever the
 * offered tag is Extend and returns null for any other tag. newInstance returns an empty
 * collection of this type.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExtendCollection extends GenericNoKeyCollection<MetaExtend> {
    public static final String TAG_NAME = "ExtendCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // The assignment inside add keeps the returned reference identical to the entry just
        // added, so the object returned is the one stored in the collection.
        MetaExtend mo = null;
        if (MetaExtend.TAG_NAME.equals(tagName))
            add(mo = new MetaExtend());
        return mo;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaExtendCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }

}
