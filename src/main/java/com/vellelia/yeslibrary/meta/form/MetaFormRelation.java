/*
 * Links a form key to a data object key. The form key doubles as the object's key, so a keyed
 * collection of relations finds each relation by its form. Clone copies both strings onto a fresh
 * instance.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaFormRelation extends KeyPairMetaObject {
    public static final String TAG_NAME = "FormRelation";

    private String formKey = "";
    private String dataObjectKey = "";

    public String getFormKey() {
        return this.formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getDataObjectKey() {
        return this.dataObjectKey;
    }

    public void setDataObjectKey(String dataObjectKey) {
        this.dataObjectKey = dataObjectKey;
    }

    /**
     * Returns formKey, so setFormKey also changes what getKey reports; there is no separate key
     * field.
     */
    @Override
    public String getKey() {
        return this.formKey;
    }

    @Override
    public MetaFormRelation clone() {
        // The copy starts from newInstance, and both fields are set by hand.
        MetaFormRelation copy = newInstance();
        copy.setFormKey(this.formKey);
        copy.setDataObjectKey(this.dataObjectKey);
        return copy;
    }


    @Override
    public MetaFormRelation newInstance() {
        return new MetaFormRelation();
    }


    /**
     * Relations have no child elements, so every tag gives null.
     */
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
