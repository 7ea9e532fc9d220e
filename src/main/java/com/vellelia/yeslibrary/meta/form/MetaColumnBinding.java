/*
 * One "ColumnBinding" element: a column key and a default formula value, both plain strings
 * defaulting to empty. It has no child elements, so createChildMetaObject gives null for every
 * tag. clone builds a fresh instance through newInstance and copies both strings.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaColumnBinding extends KeyPairMetaObject {
    public static final String TAG_NAME = "ColumnBinding";

    private String key = "";
    /**
     * Held as text only; nothing in this class parses or evaluates it.
     */
    private String defaultFormulaValue = "";

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDefaultFormulaValue() {
        return this.defaultFormulaValue;
    }

    public void setDefaultFormulaValue(String defaultFormulaValue) {
        this.defaultFormulaValue = defaultFormulaValue;
    }

    @Override
    public MetaColumnBinding clone() {
        // newInstance gives a binding with empty fields; both fields are then set, so the copy
        // matches the source field for field.
        MetaColumnBinding copy = newInstance();
        copy.setKey(this.key);
        copy.setDefaultFormulaValue(this.defaultFormulaValue);
        return copy;
    }


    @Override
    public MetaColumnBinding newInstance() {
        return new MetaColumnBinding();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
