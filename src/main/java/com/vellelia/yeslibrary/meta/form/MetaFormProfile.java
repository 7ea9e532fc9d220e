/*
 * Holds what is known of one form as plain fields, plus a slot for the loaded MetaForm once
 * something stores it. It reports MetaForm's tag name and reads no child elements. Its clone
 * copies each field onto a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.intf.IMetaProject;
import java.util.LinkedList;

/**
 * What the solution scan knows of a form file before it is loaded: key, alias, caption, type,
 * platform, project and resource. The loaded form is kept here once read.
 */
public class MetaFormProfile extends KeyPairMetaObject {
    /**
     * Empty string by default; getKey reports this value.
     */
    private String key = "";
    private String aliasKey = "";
    private String caption = "";
    /**
     * Starts as null rather than an empty string, so callers must tell "no resource" apart from a
     * set one.
     */
    private String resource = null;
    /**
     * Defaults to FormType.Normal until setFormType is called.
     */
    private int formType = FormType.Normal;
    /**
     * Starts at 0 until setPlatform is called.
     */
    private int platform = 0;
    private IMetaProject project = null;
    /**
     * Stays null until setForm stores a form.
     */
    private MetaForm form = null;

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAliasKey() {
        return this.aliasKey;
    }

    public void setAliasKey(String aliasKey) {
        this.aliasKey = aliasKey;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getResource() {
        return this.resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public int getFormType() {
        return this.formType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public IMetaProject getProject() {
        return this.project;
    }

    public void setProject(IMetaProject project) {
        this.project = project;
    }

    public MetaForm getForm() {
        return this.form;
    }

    public void setForm(MetaForm form) {
        this.form = form;
    }


    /**
     * Uses MetaForm's tag name, so a profile reports the same tag as the form element it
     * describes; the class declares no tag of its own.
     */
    @Override
    public String getTagName() {
        return MetaForm.TAG_NAME;
    }

    @Override
    public MetaFormProfile clone() {
        // The project and form are copied as references, not cloned, so the copy and the original
        // share the same project and loaded form objects.
        MetaFormProfile copy = newInstance();
        copy.setKey(this.key);
        copy.setAliasKey(this.aliasKey);
        copy.setCaption(this.caption);
        copy.setResource(this.resource);
        copy.setFormType(this.formType);
        copy.setPlatform(this.platform);
        copy.setProject(this.project);
        copy.setForm(this.form);
        return copy;
    }


    @Override
    public MetaFormProfile newInstance() {
        return new MetaFormProfile();
    }


    /**
     * A profile builds no child elements; every tag gives null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
    }
}
