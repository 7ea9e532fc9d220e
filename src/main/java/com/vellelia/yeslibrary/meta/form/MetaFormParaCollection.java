/*
 * Collects form parameters under their keys and builds one parameter for each FormPara element met
 * while reading. Any other tag gives null and leaves the collection unchanged.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaFormParaCollection extends GenericKeyCollection<MetaFormPara> {
    public static final String TAG_NAME = "FormParaCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if ("FormPara".equals(tagName)) {
            MetaFormPara item = new MetaFormPara();
            // The parameter is read before add, so its key is already set when the keyed
            // collection takes it.
            item.preProcessMetaObject(env, doc, element, flag, runType);
            add(item);
            return item;
        }
        return null;
    }

    /**
     * Nothing is listed, since the parameters are held in the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaFormParaCollection clone() {
        // No fields are added here, so the base clone, cast to this type, is the whole copy.
        return (MetaFormParaCollection) super.clone();
    }

    @Override
    public MetaFormParaCollection newInstance() {
        return new MetaFormParaCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
