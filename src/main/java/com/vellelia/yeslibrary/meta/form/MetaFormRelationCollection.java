/*
 * Gathers form relations keyed by form key, building one for each FormRelation element read. Any
 * other tag gives null and adds nothing.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaFormRelationCollection extends GenericKeyCollection<MetaFormRelation> {
    public static final String TAG_NAME = "FormRelationCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if ("FormRelation".equals(tagName)) {
            MetaFormRelation item = new MetaFormRelation();
            // The relation is read before add, so its form key, which serves as its key, is set
            // when the collection takes it.
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        }
        return null;
    }

    /**
     * Nothing is listed, as the relations are held in the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaFormRelationCollection clone() {
        // No fields are added here, so the cast base clone is the whole copy.
        return (MetaFormRelationCollection) super.clone();
    }

    @Override
    public MetaFormRelationCollection newInstance() {
        return new MetaFormRelationCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
