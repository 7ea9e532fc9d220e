/*
 * Carries no settings for a switch control: it has no fields and no children, and its copy is just
 * a new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSwitchProperties extends AbstractMetaObject {

    public MetaSwitchProperties() {
        super();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // do nothing
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node,
            String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaSwitchProperties clone() {
        // With no state to copy, a fresh instance is an exact copy.
        return newInstance();
    }

    @Override
    public MetaSwitchProperties newInstance() {
        return new MetaSwitchProperties();
    }

    @Override
    public String getTagName() {
        // Reports no tag name of its own.
        return null;
    }

}
