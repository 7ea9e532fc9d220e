/*
 * Describes a segmented control that implements IMetaSelectItem. Its settings live in a
 * MetaSegmentedControlProperties object: the source type, a fixed item collection, a formula
 * script, global items, a group key, a query definition, dependency data and an integer-value
 * flag. The getters read through that object, post-processing is handed to it alone, and clone
 * gives the copy its own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSegmentedControlProperties;
import java.util.List;

public class MetaSegmentedControl extends MetaComponent implements IMetaSelectItem {
    public static final String TAG_NAME = "SegmentedControl";

    /**
     * Holds every setting. The getters and doPostProcess dereference this field, so it must be
     * non-null whenever they are called.
     */
    private MetaSegmentedControlProperties properties = new MetaSegmentedControlProperties();


    public int getSourceType() {
        return this.properties.getSourceType();
    }

    public MetaListBoxItemCollection getItems() {
        return this.properties.getItems();
    }

    public MetaBaseScript getFormulaItems() {
        return this.properties.getFormulaItems();
    }

    public String getGlobalItems() {
        return this.properties.getGlobalItems();
    }

    public String getGroupKey() {
        return this.properties.getGroupKey();
    }

    public String getItemsDependency() {
        return this.properties.getItemsDependency();
    }

    public MetaQueryDef getQueryDef() {
        return this.properties.getQueryDef();
    }

    public boolean isIntegerValue() {
        return this.properties.isIntegerValue();
    }

    public List<String> getDependedFields() {
        return this.properties.getDependedFields();
    }


    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Does not call super.doPostProcess, so this pass covers only the properties object; the
        // flag and callback are passed on unchanged.
        this.properties.doPostProcess(flag, callback);
    }


    @Override
    public MetaSegmentedControl clone() {
        MetaSegmentedControl copy = (MetaSegmentedControl) super.clone();
        // The copy gets its own properties clone, and a null field carries over as null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSegmentedControl newInstance() {
        return new MetaSegmentedControl();
    }


    @Override
    public MetaSegmentedControlProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSegmentedControlProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SEGMENTEDCONTROL;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
