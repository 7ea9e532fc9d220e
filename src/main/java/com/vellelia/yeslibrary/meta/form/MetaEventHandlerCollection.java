/*
 * Holds the event handlers of a form in a keyed collection and builds them one at a time as their
 * elements are read. An EventHandler element becomes a handler; any other tag gives null and
 * nothing is added.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaEventHandlerCollection extends GenericKeyCollection<MetaEventHandler> {
    public static final String TAG_NAME = "EventHandlerCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if ("EventHandler".equals(tagName)) {
            MetaEventHandler item = new MetaEventHandler();
            // The handler is read before add is called, so it already holds what was read when the
            // keyed collection takes it.
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        }
        return null;
    }

    /**
     * No children are listed here, because the handlers live in the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaEventHandlerCollection clone() {
        // This class adds no fields, so the copy is whatever the base collection clone gives, cast
        // to this type.
        return (MetaEventHandlerCollection) super.clone();
    }

    @Override
    public MetaEventHandlerCollection newInstance() {
        return new MetaEventHandlerCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
