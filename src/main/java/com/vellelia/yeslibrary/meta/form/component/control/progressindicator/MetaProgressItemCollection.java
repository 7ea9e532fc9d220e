/*
 * Keyed collection of progress items, built while the metadata is parsed. Each child tag named
 * ProgressItem, compared without regard to case, becomes an item that is preprocessed and then
 * added; other tags yield null.
 */
package com.vellelia.yeslibrary.meta.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaProgressItemCollection extends GenericKeyCollection<MetaProgressItem> {
    public final static String TAG_NAME = "ProgressItemCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // The tag name is written out here rather than taken from a constant, so it must match the
        // item's tag exactly apart from case.
        if (tagName.equalsIgnoreCase("ProgressItem")) {
            MetaProgressItem item = new MetaProgressItem();
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            return item;
        }
        return null;
    }

    @Override
    public MetaProgressItemCollection newInstance() {
        return new MetaProgressItemCollection();
    }

    @Override
    public MetaProgressItemCollection clone() {
        return (MetaProgressItemCollection) super.clone();
    }

    /**
     * Reports no children, so items added through createChildMetaObject are not listed here.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> dest) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Returns true on every call, whereas MetaNavigationItemCollection does not override this
     * method.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }
}
