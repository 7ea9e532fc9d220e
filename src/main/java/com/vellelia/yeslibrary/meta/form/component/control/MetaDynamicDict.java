/*
 * A dictionary control flagged as dynamic: it reuses MetaDict's properties object and clone, and
 * its constructor marks that object as dynamic. Besides the inherited accessors it adds setRefKey.
 * Its overrides pass through to the same properties object just as the parent's do.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

public class MetaDynamicDict extends MetaDict {
    public static final String TAG_NAME = "DynamicDict";

    /**
     * MetaDict's field initializer has already created the properties object when this body runs,
     * so the flag lands on that object.
     */
    public MetaDynamicDict() {
        this.properties.setDynamic(true);
    }

    /**
     * Only this subclass exposes the reference key setter; plain dictionaries leave it at whatever
     * the properties object starts with.
     */
    public void setRefKey(String refKey) {
        this.properties.setRefKey(refKey);
    }

    @Override
    public void setItemKey(String itemKey) {
        this.properties.setItemKey(itemKey);
    }

    @Override
    public String getItemKey() {
        return this.properties.getItemKey();
    }

    @Override
    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.properties.setAllowMultiSelection(allowMultiSelection);
    }

    @Override
    public boolean isAllowMultiSelection() {
        return this.properties.isAllowMultiSelection();
    }

    @Override
    public void setIndependent(boolean independent) {
        this.properties.setIndependent(independent);
    }

    @Override
    public boolean isIndependent() {
        return this.properties.isIndependent();
    }

    @Override
    public void setIgnoreRights(boolean ignoreRights) {
        this.properties.setIgnoreRights(ignoreRights);
    }

    @Override
    public boolean isIgnoreRights() {
        return this.properties.isIgnoreRights();
    }

    @Override
    public MetaItemFilterCollection getFilters() {
        return this.properties.getFilters();
    }

    /**
     * Relies on MetaDict.clone for the properties copy; the cast needs the parent chain to return
     * a MetaDynamicDict.
     */
    @Override
    public MetaDynamicDict clone() {
        return (MetaDynamicDict) super.clone();
    }

    @Override
    public MetaDynamicDict newInstance() {
        return new MetaDynamicDict();
    }

    @Override
    public MetaDictProperties getProperties() {
        return this.properties;
    }

    /**
     * The dynamic flag is set only in the constructor, so an object passed here keeps whatever
     * flag it already carries.
     */
    @Override
    public void setProperties(MetaDictProperties metaDictProperties) {
        this.properties = metaDictProperties;
    }

    @Override
    public int getControlType() {
        return ControlType.DYNAMICDICT;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
