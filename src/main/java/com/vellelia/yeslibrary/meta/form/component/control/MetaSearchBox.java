/*
 * Describes a search box control whose provider key, provider formula key and provider dependency
 * are held in a MetaSearchBoxProperties object. The three getters read through that object, and
 * clone copies it for the new instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSearchBoxProperties;

public class MetaSearchBox extends MetaComponent {
    public static final String TAG_NAME = "SearchBox";

    /**
     * A new search box starts with an empty properties object, so the getters work without setup;
     * they need this field to be non-null.
     */
    private MetaSearchBoxProperties properties = new MetaSearchBoxProperties();


    public String getProviderKey() {
        return this.properties.getProviderKey();
    }

    public String getProviderFormulaKey() {
        return this.properties.getProviderFormulaKey();
    }

    public String getProviderDependency() {
        return this.properties.getProviderDependency();
    }


    @Override
    public MetaSearchBox clone() {
        MetaSearchBox copy = (MetaSearchBox) super.clone();
        // A null properties field stays null in the copy instead of being cloned.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSearchBox newInstance() {
        return new MetaSearchBox();
    }


    @Override
    public MetaSearchBoxProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSearchBoxProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SEARCHBOX;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
