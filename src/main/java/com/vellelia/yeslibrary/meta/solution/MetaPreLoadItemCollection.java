/*
 * Keyed collection for the PreLoadItemCollection tag that builds its MetaPreLoadItem entries while
 * the metadata is read. Each PreLoadItem child tag becomes a new item, which is pre-processed from
 * its node and then added; any other tag produces nothing.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 预加载项集合
 */
public class MetaPreLoadItemCollection extends GenericKeyCollection<MetaPreLoadItem> {

    public static final String TAG_NAME = "PreLoadItemCollection";

    public MetaPreLoadItemCollection() {
        super();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        if (MetaPreLoadItem.TAG_NAME.equals(tagName)) {
            metaObject = new MetaPreLoadItem();
        }
        // Unknown tags pass through this check: the caller receives null and the collection stays
        // unchanged.
        if (null != metaObject) {
            metaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add((MetaPreLoadItem) metaObject);
        }
        return metaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        // Gives an empty collection of this type; no entries are copied.
        return new MetaPreLoadItemCollection();
    }
}
