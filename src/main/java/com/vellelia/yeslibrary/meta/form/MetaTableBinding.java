/*
 * Keeps the column bindings of one table in a keyed collection, along with the table's own key
 * string. Each ColumnBinding element is read before it is added; other tags give null. Clone
 * copies the base collection and then sets the key.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The column bindings of one table of the form's data object, keyed by column.
 */
public class MetaTableBinding extends GenericKeyCollection<MetaColumnBinding> {
    public static final String TAG_NAME = "TableBinding";

    /**
     * Empty until setKey is called; getKey reports this value.
     */
    private String key = "";

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Read as soon as it is made, so that the data binding collection keys it by its key.
     */
    @Override
    public boolean needPreLoad() {
        return true;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if (MetaColumnBinding.TAG_NAME.equals(tagName)) {
            MetaColumnBinding binding = new MetaColumnBinding();
            // preProcessMetaObject runs before add, so the binding already holds what was read
            // when the keyed collection takes it.
            binding.preProcessMetaObject(env, doc, element, flag, runType);
            add(binding);
            return binding;
        }
        return null;
    }

    /**
     * Nothing is listed, since the column bindings are held in the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaTableBinding clone() {
        // The base clone makes the copy. The key is the only field this class adds, so it is set
        // afterwards.
        MetaTableBinding copy = (MetaTableBinding) super.clone();
        copy.setKey(this.key);
        return copy;
    }

    @Override
    public MetaTableBinding newInstance() {
        return new MetaTableBinding();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
