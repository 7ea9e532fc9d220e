/*
 * Keyed collection of table bindings read from a "DataBindingCollection" element. Each
 * "TableBinding" child is preprocessed and added, while other tags give null. doPostProcess passes
 * the same flag and callback to each binding in turn. clone relies on the keyed collection's own
 * clone, since this class has no fields.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaDataBindingCollection extends GenericKeyCollection<MetaTableBinding> {
    public static final String TAG_NAME = "DataBindingCollection";

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Matched against a literal rather than a constant of MetaTableBinding; any other child
        // tag gives null.
        if ("TableBinding".equals(tagName)) {
            MetaTableBinding item = new MetaTableBinding();
            item.preProcessMetaObject(env, doc, element, flag, runType);
            // Added only after preProcessMetaObject returns, so a failing TableBinding throws and
            // leaves nothing in the collection.
            add(item);
            return item;
        }
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        for (MetaTableBinding binding : this) {
            binding.doPostProcess(flag, callback);
        }
    }

    @Override
    public MetaDataBindingCollection clone() {
        // No fields of its own, so the base clone is the whole copy; the cast only narrows the
        // return type.
        return (MetaDataBindingCollection) super.clone();
    }

    @Override
    public MetaDataBindingCollection newInstance() {
        return new MetaDataBindingCollection();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
