/*
 * Builds a form's timer tasks from its TimerTask elements and keeps them in a collection keyed by
 * each task's key. Each task is pre-processed from its element before it is added. The collection
 * lists no child objects of its own.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaTimerTaskCollection extends GenericKeyCollection<MetaTimerTask> {
    public static final String TAG_NAME = "TimerTaskCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Any other tag returns null, so unknown elements add nothing to the collection.
        if ("TimerTask".equals(tagName)) {
            MetaTimerTask item = new MetaTimerTask();
            // Pre-processing runs before add, so the keyed collection receives a task whose
            // attributes were already read from its element, as MetaTimerTask.needPreLoad asks.
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaTimerTaskCollection clone() {
        return (MetaTimerTaskCollection) super.clone();
    }

    @Override
    public MetaTimerTaskCollection newInstance() {
        return new MetaTimerTaskCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
