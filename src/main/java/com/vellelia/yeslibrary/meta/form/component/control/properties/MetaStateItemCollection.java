/*
 * Gathers the state items parsed under a StateItemCollection element. Each matching child tag
 * creates a fresh MetaStateItem and appends it; any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStateItemCollection extends GenericNoKeyCollection<MetaStateItem> {
    public static final String TAG_NAME = "StateItemCollection";

    /**
     * Left empty, so the items held in the collection are not reported through this method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if (MetaStateItem.TAG_NAME.equals(tagName)) {
            child = new MetaStateItem();
            // The new item is appended as soon as it is created. Every occurrence of the tag adds
            // another entry, so two identical tags give two items.
            add((MetaStateItem) child);
        }
        return child;
    }

    @Override
    public MetaStateItemCollection clone() {
        // The cast assumes the inherited clone builds an instance of this class.
        return (MetaStateItemCollection) super.clone();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public boolean isStandaloneNode() {
        return false;
    }

    @Override
    public MetaStateItemCollection newInstance() {
        return new MetaStateItemCollection();
    }

}
