/*
 * Ordered, keyless list of tab items read from a TabItemCollection tag. For each TabItem child tag
 * it creates a new MetaTabItem, pre-processes it, appends it and returns it so the loader can fill
 * in its fields and children; any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaTabItemCollection extends GenericNoKeyCollection<MetaTabItem> {
    public static final String TAG_NAME = "TabItemCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // The literal "TabItem" equals MetaTabItem.TAG_NAME; repeated TabItem tags are each
        // appended, so items keep their document order and duplicates are kept.
        if ("TabItem".equals(tagName)) {
            MetaTabItem item = new MetaTabItem();
            item.preProcessMetaObject(env, doc, element, flag, runType);
            // The item is appended before it is returned, so it already sits at its position in
            // the list while its own content is read.
            add(item);
            return item;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaTabItemCollection clone() {
        return (MetaTabItemCollection) super.clone();
    }

    @Override
    public MetaTabItemCollection newInstance() {
        return new MetaTabItemCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
