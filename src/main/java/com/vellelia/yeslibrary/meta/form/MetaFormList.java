package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * The form profiles of a solution. A profile may be registered under its key and under its alias
 * key; it is listed once.
 */
public class MetaFormList extends GenericKeyCollection<MetaFormProfile> {
    public static final String TAG_NAME = "FormList";

    /**
     * Registers the profile under the given key. A profile already under that key is replaced in
     * place.
     */
    public void add(String key, MetaFormProfile profile) {
        MetaFormProfile old = this.elementMap.put(key, profile);
        if (old != null && !this.elementMap.containsValue(old)) {
            if (this.elementArray.contains(profile)) {
                this.elementArray.remove(old);
            } else {
                this.elementArray.set(this.elementArray.indexOf(old), profile);
            }
        } else if (!this.elementArray.contains(profile)) {
            this.elementArray.add(profile);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }

    @Override
    public MetaFormList clone() {
        return (MetaFormList) super.clone();
    }

    @Override
    public MetaFormList newInstance() {
        return new MetaFormList();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
