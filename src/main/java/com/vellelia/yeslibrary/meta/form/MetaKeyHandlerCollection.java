/*
 * Keeps key handlers in a keyless list, in the order their elements arrive. A KeyHandler element
 * becomes a new handler that is added and returned; any other tag gives null.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaKeyHandlerCollection extends GenericNoKeyCollection<MetaKeyHandler> {
    public static final String TAG_NAME = "KeyHandlerCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if ("KeyHandler".equals(tagName)) {
            // The handler is added as soon as it is made, and the same object is returned, so
            // anything later set on it shows in the list.
            MetaKeyHandler item = new MetaKeyHandler();
            add(item);
            return item;
        }
        return null;
    }

    /**
     * Nothing is listed, since the handlers live in the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaKeyHandlerCollection clone() {
        // No fields are added here, so the cast base clone is the whole copy.
        return (MetaKeyHandlerCollection) super.clone();
    }

    @Override
    public MetaKeyHandlerCollection newInstance() {
        return new MetaKeyHandlerCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
