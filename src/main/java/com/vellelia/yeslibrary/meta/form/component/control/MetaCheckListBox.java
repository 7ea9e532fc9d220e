/*
 * Describes a check-list-box control in form metadata. Its settings live in an owned
 * MetaCheckListBoxProperties object: style, edit type, prompt text, column count, and an item
 * collection, formula script, global items string and query definition. The getters read through
 * to that object and setPromptText writes into it. Post-processing and cloning are handed on to it
 * as well.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCheckListBoxProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import java.util.List;

public class MetaCheckListBox extends MetaComponent implements IMetaDownPull, IMetaSelectItem {
    public static final String TAG_NAME = "CheckListBox";

    /**
     * Every getter here, and setPromptText, dereferences this object, so it must be non-null
     * whenever they are called.
     */
    private MetaCheckListBoxProperties properties = new MetaCheckListBoxProperties();


    public int getStyle() {
        return this.properties.getStyle();
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    /**
     * This is the one accessor that changes state. The change lands in the properties object, so
     * anyone holding that object through getProperties sees it.
     */
    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    public int getColumnCount() {
        return this.properties.getColumnCount();
    }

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

    public boolean isEditable() {
        return this.properties.isEditable();
    }

    public boolean isIntegerValue() {
        return this.properties.isIntegerValue();
    }

    public List<String> getDependedFields() {
        return this.properties.getDependedFields();
    }

    public String getPopAnim() {
        return this.properties.getPopAnim();
    }


    @Override
    public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
        // Post-processing is handed entirely to the properties object, with the flag and callback
        // passed on unchanged. This override makes no call to the base-class version.
        this.properties.doPostProcess(flag, callback);
    }


    @Override
    public MetaCheckListBox clone() {
        MetaCheckListBox copy = (MetaCheckListBox) super.clone();
        // The copy receives properties.clone() rather than this instance's own reference, and a
        // null properties field stays null. The cast requires super.clone to yield a
        // MetaCheckListBox.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaCheckListBox newInstance() {
        return new MetaCheckListBox();
    }


    @Override
    public MetaCheckListBoxProperties getProperties() {
        return this.properties;
    }

    /**
     * Replaces the owned properties wholesale. Null is accepted here, but the delegating getters
     * then throw NullPointerException.
     */
    public void setProperties(MetaCheckListBoxProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        // Returns the fixed ControlType.CHECKLISTBOX code; together with getTagName it identifies
        // this class among the controls.
        return ControlType.CHECKLISTBOX;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
