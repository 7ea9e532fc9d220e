/*
 * Holds embedded table definitions in an ordered collection without keys, built while metadata is
 * read. createChildMetaObject is the only way shown to grow it. Each "EmbedTable" tag yields a new
 * MetaEmbedTable that is added first and then returned to the caller.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaEmbedTableCollection extends GenericNoKeyCollection<MetaEmbedTable> {
    public static final String TAG_NAME = "EmbedTableCollection";
    
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject obj = null;
        // Matching is exact and case-sensitive. Any other tag returns null and leaves the
        // collection unchanged.
        if ("EmbedTable".equals(tagName)) {
            MetaEmbedTable table = new MetaEmbedTable();
            // The table is added before it is returned, so any later change the caller makes to
            // this same instance is already visible in the collection.
            add(table);
            obj = table;
        }
        
        return obj;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaEmbedTableCollection();
    }
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }
    
    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
