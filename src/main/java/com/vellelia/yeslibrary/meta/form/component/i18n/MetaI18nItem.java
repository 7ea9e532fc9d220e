/*
 * Holds one translation as a key/value string pair, both empty until set, and has no child
 * objects. getKey overrides the base key to return the language key, and clone copies both strings
 * into a new instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.i18n;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * One translation of a component's text. The element is named after the key (the language), and
 * its text is the value.
 */
public class MetaI18nItem extends AbstractMetaObject {
    public static final String TAG_NAME = "I18nItem";

    private String key = "";
    private String value = "";

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public MetaI18nItem clone() {
        MetaI18nItem copy = newInstance();
        copy.setKey(this.key);
        copy.setValue(this.value);
        return copy;
    }


    @Override
    public MetaI18nItem newInstance() {
        return new MetaI18nItem();
    }


    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        // Returning null for every tag means an element nested under a translation builds no
        // object.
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
