/*
 * A keyed collection of relation entries. Each "RelateDataMap" tag creates a MetaRelateDataMap,
 * preprocesses it with the incoming arguments, and then adds it.
 */
package com.vellelia.yeslibrary.meta.datamap.relatedatamap;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaRelateDataMapCollection extends GenericKeyCollection<MetaRelateDataMap> {

    /**
     * getTagName returns this exact string; its children are matched by MetaRelateDataMap.TAG_NAME
     * instead.
     */
    public static final String TAG_NAME = "RelateDataMapColletion";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node,
                                                    String tagName, Object flag, int runType) throws MetaException {
        if (MetaRelateDataMap.TAG_NAME.equals(tagName)) {
            final MetaRelateDataMap child = new MetaRelateDataMap();
            // Preprocessing comes before add, so a failed child is never stored.
            child.preProcessMetaObject(metaEnv, doc, node, flag, runType);
            this.add(child);
            return child;
        }
        return null;
    }

    @Override
    public AbstractMetaObject newInstance() {
        // This class does not override clone, so copies use the inherited behaviour.
        return new MetaRelateDataMapCollection();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
