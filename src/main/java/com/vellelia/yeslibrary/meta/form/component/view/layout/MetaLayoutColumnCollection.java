/*
 * Unkeyed, ordered list of fluid table columns, built with one MetaLayoutColumn per LayoutColumn
 * child tag. Its size is what MetaFluidTableLayout checks for at least two columns.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * LayoutColumnCollection集合元素的类
 */

public class MetaLayoutColumnCollection extends GenericNoKeyCollection<MetaLayoutColumn> {
    public static final String TAG_NAME = "LayoutColumnCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
                                        Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject mo = null;
        // Each LayoutColumn tag appends a new empty column and returns it for the caller to fill.
        // Repeated tags add more columns, and other tags return null.
        if (MetaLayoutColumn.TAG_NAME.equals(tagName)) {
            mo = new MetaLayoutColumn();
            this.add((MetaLayoutColumn)mo);
        }
        return mo;
    }

    @Override
    public MetaLayoutColumnCollection newInstance() {
        return new MetaLayoutColumnCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaLayoutColumnCollection clone() {
        // Relies entirely on the inherited collection clone to copy the column entries.
        return (MetaLayoutColumnCollection) super.clone();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childs) {
        // nothing to do when get childs.
    }
}
