/*
 * Keyed collection of navigation items that builds its members while the metadata is parsed. Each
 * child tag named NavigationItem, matched without regard to case, becomes a new item that is
 * preprocessed and then added. clone and newInstance return this subclass type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.navigationlist;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaNavigationItemCollection extends GenericKeyCollection<MetaNavigationItem> {

    public final static String TAG_NAME = "NavigationItemCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        if (tagName.equalsIgnoreCase(MetaNavigationItem.TAG_NAME)) {
            MetaNavigationItem item = new MetaNavigationItem();
            // preProcessMetaObject runs on the new item before add, so the collection receives it
            // already preprocessed.
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            return item;
        }
        // Any other tag yields null, so no child object is made for it.
        return null;
    }

    @Override
    public MetaNavigationItemCollection clone() {
        return (MetaNavigationItemCollection) super.clone();
    }

    @Override
    public MetaNavigationItemCollection newInstance() {
        return new MetaNavigationItemCollection();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> dest) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
