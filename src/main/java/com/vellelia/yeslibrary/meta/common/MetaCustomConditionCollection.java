/*
 * Gathers the CustomCondition children of a condition in an unkeyed collection. Only the
 * CustomCondition tag produces and adds a new entry; every other tag yields null. clone and
 * newInstance return this concrete type, and isStandaloneNode reports false.
 */
package com.vellelia.yeslibrary.meta.common;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCustomConditionCollection extends GenericNoKeyCollection<MetaCustomCondition> {
    public static final String TAG_NAME = "CustomConditionCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaCustomCondition mo = null;
        if (MetaCustomCondition.TAG_NAME.equals(tagName))
            add(mo = new MetaCustomCondition());
        return mo;
    }

    @Override
    public MetaCustomConditionCollection clone() {
        // The cast succeeds only if the inherited clone returns an instance of this class;
        // otherwise it throws ClassCastException.
        return (MetaCustomConditionCollection) super.clone();
    }

    @Override
    public MetaCustomConditionCollection newInstance() {
        return new MetaCustomConditionCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> inChildren) {

    }

    @Override
    public boolean isStandaloneNode() {
        return false;
    }
}
