/*
 * Holds the grid rows read from a "GridRowCollection" element, in reading order. While parsing,
 * createChildMetaObject makes a MetaGridRow for each "GridRow" child tag, lets it preprocess
 * itself, adds it and returns it; any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaGridRowCollection extends GenericNoKeyCollection<MetaGridRow> {
    public static final String TAG_NAME = "GridRowCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if ("GridRow".equals(tagName)) {
            MetaGridRow item = new MetaGridRow();
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        }
        return null;
    }

    /**
     * Adds nothing to the list, so rows taken in by createChildMetaObject are not reported here.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaGridRowCollection clone() {
        return (MetaGridRowCollection) super.clone();
    }

    @Override
    public MetaGridRowCollection newInstance() {
        return new MetaGridRowCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
