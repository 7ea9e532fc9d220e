/*
 * Describes a dictionary control whose settings (item key, selection and rights flags, state mask,
 * edit type, editability and filters) are kept in one MetaDictProperties object. Each accessor
 * passes through to that object, and doPostProcess hands the post-load step to it as well. The
 * properties field is protected so the dynamic subclass can adjust the same object. clone gives
 * the copy its own properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;

public class MetaDict extends MetaComponent {
    public static final String TAG_NAME = "Dict";
    /**
     * Created with the instance; setProperties may replace it, and every accessor reads whatever
     * object is current at the time.
     */
    protected MetaDictProperties properties = new MetaDictProperties();

    public void setItemKey(String itemKey) {
        this.properties.setItemKey(itemKey);
    }

    public String getItemKey() {
        return this.properties.getItemKey();
    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.properties.setAllowMultiSelection(allowMultiSelection);
    }

    public boolean isAllowMultiSelection() {
        return this.properties.isAllowMultiSelection();
    }

    public void setIndependent(boolean independent) {
        this.properties.setIndependent(independent);
    }

    public boolean isIndependent() {
        return this.properties.isIndependent();
    }

    public void setIgnoreRights(boolean ignoreRights) {
        this.properties.setIgnoreRights(ignoreRights);
    }

    public boolean isIgnoreRights() {
        return this.properties.isIgnoreRights();
    }

    /**
     * Returns whatever collection the properties object hands back; no copy is made here.
     */
    public MetaItemFilterCollection getFilters() {
        return this.properties.getFilters();
    }

    public int getStateMask() {
        return this.properties.getStateMask();
    }

    public void setStateMask(int stateMask) {
        this.properties.setStateMask(stateMask);
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public void setEditType(int editType) {
        this.properties.setEditType(editType);
    }

    public boolean isEditable() {
        return this.properties.isEditable();
    }

    public void setEditable(boolean editable) {
        this.properties.setEditable(editable);
    }

    /**
     * Casts super.clone() to MetaDict, then swaps in a clone of the properties so the copy's
     * settings are independent; a null properties field gives the copy null too. The dynamic
     * subclass reuses this method, so the cast also has to hold for it.
     */
    @Override
    public MetaDict clone() {
        MetaDict metaDict = (MetaDict) super.clone();
        MetaDictProperties propertiesCopy = null;
        MetaDictProperties currentProperties = this.properties;
        if (currentProperties != null) {
            propertiesCopy = currentProperties.clone();
        }
        metaDict.setProperties(propertiesCopy);
        return metaDict;
    }

    @Override
    public MetaDict newInstance() {
        return new MetaDict();
    }

    @Override
    public MetaDictProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaDictProperties metaDictProperties) {
        this.properties = metaDictProperties;
    }

    /**
     * Passes the flag and callback unchanged to the properties object; a MetaException thrown
     * there propagates to the caller.
     */
    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        this.properties.doPostProcess(flag, callback);
    }

    /**
     * Reports ControlType.DICT; the dynamic subclass overrides this with its own type.
     */
    @Override
    public int getControlType() {
        return ControlType.DICT;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
