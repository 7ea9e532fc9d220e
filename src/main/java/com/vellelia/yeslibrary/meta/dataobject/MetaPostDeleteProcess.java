/*
 * Collects, in order and without keys, the processes read from "Process" tags under this node.
 * Each matching tag creates a MetaProcess, pre-processes it with the incoming environment,
 * document, node, flag and run type, adds it and returns it. Any other tag returns null, and
 * getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaPostDeleteProcess extends GenericNoKeyCollection<MetaProcess> {
    public static final String TAG_NAME = "PostDeleteProcess";
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        if ("Process".equals(tagName)) {
            MetaProcess process = new MetaProcess();
            // Pre-processing comes before add, so the process is already prepared when it enters
            // the collection. The tag match above is case-sensitive.
            process.preProcessMetaObject(env, doc, node, flag, runType);
            add(process);
            obj = process;
        }
        
        return obj;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaPostDeleteProcess();
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
