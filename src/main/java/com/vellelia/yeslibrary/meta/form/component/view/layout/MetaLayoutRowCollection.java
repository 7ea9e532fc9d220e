/*
 * Holds the rows of a table layout as an unkeyed collection, building one MetaLayoutRow for each
 * LayoutRow child tag it is asked to create and appending it in the order the calls arrive. Copies
 * go through the base class clone, and empty instances come from newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLayoutRowCollection extends GenericNoKeyCollection<MetaLayoutRow> {
    public static final String TAG_NAME = "LayoutRowCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        // Only the LayoutRow tag is recognised, and any other tag yields null with nothing added.
        // Unlike the layout classes, the row is added here without being pre-processed.
        if ("LayoutRow".equals(tagName)) {
            metaObj = new MetaLayoutRow();
            add((MetaLayoutRow)metaObj);
        }
        return metaObj;
    }

    /**
     * Adds nothing to the result list, so the rows held here are not reported as child objects.
     */
    public void getChildMetaObjects(LinkedList<Object> result) {

    }

    public MetaLayoutRowCollection clone() {
        return (MetaLayoutRowCollection)super.clone();
    }

    public MetaLayoutRowCollection newInstance() {
        return new MetaLayoutRowCollection();
    }

    public String getTagName() {
        return TAG_NAME;
    }
}
