/*
 * Ordered, keyless list of grid columns, used by MetaGridColumn for the sub-columns of a header
 * column. Each GridColumn child tag becomes a new MetaGridColumn that is pre-processed, appended
 * and returned so the loader can fill it; any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaGridColumnCollection extends GenericNoKeyCollection<MetaGridColumn> {
    public static final String TAG_NAME = "GridColumnCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // The literal "GridColumn" equals MetaGridColumn.TAG_NAME; repeated tags are each
        // appended, so columns keep their document order.
        if ("GridColumn".equals(tagName)) {
            MetaGridColumn item = new MetaGridColumn();
            item.preProcessMetaObject(env, doc, element, flag, runType);
            // The column is appended before it is returned, so it already holds its place in the
            // list while its own attributes and children are read.
            add(item);
            return item;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaGridColumnCollection clone() {
        return (MetaGridColumnCollection) super.clone();
    }

    @Override
    public MetaGridColumnCollection newInstance() {
        return new MetaGridColumnCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
