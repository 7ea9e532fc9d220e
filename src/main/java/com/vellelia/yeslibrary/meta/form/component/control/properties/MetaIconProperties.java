/*
 * Holds a single icon string and is saved under the fixed tag name "Icon". It has no child tags,
 * so every tag yields null and no children are reported; clone copies the icon into an instance
 * made with newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaIconProperties extends AbstractMetaObject {
    
    /**
     * Starts empty rather than null.
     */
    private String icon = "";

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public MetaIconProperties clone() {
        MetaIconProperties copy = newInstance();
        copy.setIcon(this.icon);
        return copy;
    }


    @Override
    public MetaIconProperties newInstance() {
        return new MetaIconProperties();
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
        // The class has no TAG_NAME constant, so this literal is the only place its tag name is
        // defined.
        return "Icon";
    }
}
