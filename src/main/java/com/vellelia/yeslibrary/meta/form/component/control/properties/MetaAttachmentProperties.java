/*
 * Holds the settings of an attachment control as five plain values: an implementation string, a
 * table key, a provider, a size limit and a preview flag, each with a getter and setter. In the
 * meta-object tree it is a leaf: it reports no children, creates none for any tag and has no tag
 * name of its own. clone copies every field onto a fresh object from newInstance, and since the
 * fields are strings, an int and a boolean, the copy shares nothing mutable with the original.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaAttachmentProperties extends AbstractMetaObject {

    private String impl = "";
    private String tableKey = "";
    private String provider = "";
    /**
     * Starts at -1 until setMaxSize stores another value; the setter takes any int unchanged.
     */
    private int maxSize = -1;
    private boolean preview = false;

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getImpl() {
        return this.impl;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public boolean isPreview() {
        return this.preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public String getTagName() {
        return null;
    }
    /**
     * Builds the copy through newInstance, so a subclass that overrides newInstance gets a copy of
     * its own type.
     */
    @Override
    public MetaAttachmentProperties clone() {
        MetaAttachmentProperties metaProperties = newInstance();
        metaProperties.setImpl(this.impl);
        metaProperties.setTableKey(this.tableKey);
        metaProperties.setMaxSize(this.maxSize);
        metaProperties.setProvider(this.provider);
        metaProperties.setPreview(this.preview);
        return metaProperties;
    }

    @Override
    public MetaAttachmentProperties newInstance() {
        return new MetaAttachmentProperties();
    }
}
