/*
 * Collects MapEvent scripts in a collection without keys, creating one MetaMapEvent for each
 * MapEvent child tag.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaMapEventCollection extends GenericNoKeyCollection<MetaMapEvent> {
    public static final String TAG_NAME = "MapEventCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Only the MapEvent tag is recognised. Each occurrence appends a newly constructed event
        // and returns it to the caller; any other tag yields null.
        if ("MapEvent".equals(tagName)) {
            MetaMapEvent item = new MetaMapEvent();
            add(item);
            return item;
        }
        return null;
    }

    /**
     * Lists no children: nothing is added to the given list.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaMapEventCollection clone() {
        return (MetaMapEventCollection) super.clone();
    }

    @Override
    public MetaMapEventCollection newInstance() {
        return new MetaMapEventCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
