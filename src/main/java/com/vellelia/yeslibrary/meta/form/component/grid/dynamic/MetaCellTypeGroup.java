/*
 * Collects the cell type definitions of one form, read from a "CellTypeGroup" element and keyed by
 * their own keys, while the group itself is keyed by its form key. Each "CellTypeDef" tag yields a
 * new definition that is added at once, before its attributes, its key among them, are read.
 * doPostProcess then rebuilds the collection so that every definition is filed under the key it
 * ended up with.
 */
package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The cell types defined for one form (formKey), keyed by cell type key.
 */
public class MetaCellTypeGroup extends GenericKeyCollection<MetaCellTypeDef> {
    public static final String TAG_NAME = "CellTypeGroup";

    private String formKey = "";

    public String getFormKey() {
        return this.formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    @Override
    public String getKey() {
        return this.formKey;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        if (MetaCellTypeDef.TAG_NAME.equals(tagName)) {
            MetaCellTypeDef def = new MetaCellTypeDef();
            add(def);
            return def;
        }
        // Any other tag yields null.
        return null;
    }

    /**
     * Keys the cell type definitions once their attributes are read: they are added while their
     * key is still empty.
     */
    @Override
    public void doPostProcess(int flag, com.vellelia.yeslibrary.common.util.Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Copies the elements in their current order before clear empties the collection.
        java.util.ArrayList<MetaCellTypeDef> defs = new java.util.ArrayList<MetaCellTypeDef>(this.elementArray);
        clear();
        for (MetaCellTypeDef def : defs) {
            // Each add now files the definition under its key as read from the file.
            add(def);
        }
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaCellTypeGroup clone() {
        // Only the form key is copied here, on top of what the inherited clone copies.
        MetaCellTypeGroup copy = (MetaCellTypeGroup) super.clone();
        copy.setFormKey(this.formKey);
        return copy;
    }

    @Override
    public MetaCellTypeGroup newInstance() {
        return new MetaCellTypeGroup();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
