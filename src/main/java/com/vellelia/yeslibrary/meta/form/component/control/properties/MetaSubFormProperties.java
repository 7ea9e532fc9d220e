/*
 * Stores the key of the form shown in a sub-form control, starting as an empty string. It has no
 * child objects, so parsing creates nothing beneath it and clone copies only that key.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 子窗口
 */
public class MetaSubFormProperties extends AbstractMetaObject {

    private String formKey;

    public MetaSubFormProperties() {
        super();
        this.formKey = "";
    }

    /**
     * Stored as given, null included; nothing checks the key.
     */
    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getFormKey() {
        return formKey;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // do nothing
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        // Returns null for every tag, since this object owns no nested elements.
        return null;
    }

    @Override
    public MetaSubFormProperties clone() {
        MetaSubFormProperties subFormProperties = newInstance();
        subFormProperties.setFormKey(formKey);
        return subFormProperties;
    }

    @Override
    public MetaSubFormProperties newInstance() {
        return new MetaSubFormProperties();
    }

    @Override
    public String getTagName() {
        return null;
    }
}
