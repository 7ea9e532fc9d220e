/*
 * Defines a container component that shows other forms. It holds a style, the key of the default
 * form or a formula that gives that key, two flags, and an optional tab group read from a TabGroup
 * child. The tab group is built and pre-processed when its element is met, but only after
 * MetaComponent has had the chance to claim the tag. It is listed after the base's children. The
 * container has no properties object, so clone copies each field itself and clones the tab group.
 */
package com.vellelia.yeslibrary.meta.form.component.container;

import com.vellelia.yeslibrary.common.def.ContainerStyle;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import java.util.LinkedList;

/**
 * A container that shows other forms, by default the form defaultFormKey (or the formula
 * formulaFormKey). With the tab style, its tab group lists the tabs.
 */
public class MetaContainer extends MetaComponent {
    public static final String TAG_NAME = "Container";

    /**
     * The style is parsed from "Tab" when each container is made, so the default is the tab style.
     */
    private int style = ContainerStyle.parse("Tab");
    private String defaultFormKey = "";
    private String formulaFormKey = "";
    /**
     * Read through isDefault and written through setDefault; it starts as true.
     */
    private boolean isDefault = true;
    private boolean mergeOperation = false;

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getDefaultFormKey() {
        return this.defaultFormKey;
    }

    public void setDefaultFormKey(String defaultFormKey) {
        this.defaultFormKey = defaultFormKey;
    }

    public String getFormulaFormKey() {
        return this.formulaFormKey;
    }

    public void setFormulaFormKey(String formulaFormKey) {
        this.formulaFormKey = formulaFormKey;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isMergeOperation() {
        return this.mergeOperation;
    }

    public void setMergeOperation(boolean mergeOperation) {
        this.mergeOperation = mergeOperation;
    }


    /**
     * Stays null until a TabGroup child is read or setTabGroup is called.
     */
    private MetaTabGroup tabGroup = null;

    public MetaTabGroup getTabGroup() {
        return this.tabGroup;
    }

    public void setTabGroup(MetaTabGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object element, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = super.createChildMetaObject(env, doc, element, tagName, flag, runType);
        // Runs only when the base returned null, so a tag that MetaComponent handles never becomes
        // the tab group. A second TabGroup element replaces the first.
        if (child == null && MetaTabGroup.TAG_NAME.equals(tagName)) {
            this.tabGroup = new MetaTabGroup();
            // The tab group is pre-processed before it is returned, with the same env, document,
            // element, flag and run type that this call received.
            this.tabGroup.preProcessMetaObject(env, doc, element, flag, runType);
            child = this.tabGroup;
        }
        return child;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> children) {
        super.getChildMetaObjects(children);
        if (this.tabGroup != null) {
            children.add(this.tabGroup);
        }
    }

    @Override
    public MetaContainer clone() {
        MetaContainer copy = (MetaContainer) super.clone();
        copy.setStyle(this.style);
        copy.setDefaultFormKey(this.defaultFormKey);
        copy.setFormulaFormKey(this.formulaFormKey);
        copy.setDefault(this.isDefault);
        copy.setMergeOperation(this.mergeOperation);
        // This is a deep copy of the tab group; a null tab group stays null.
        copy.setTabGroup(this.tabGroup == null ? null : this.tabGroup.clone());
        return copy;
    }


    @Override
    public MetaContainer newInstance() {
        return new MetaContainer();
    }


    /**
     * This component has no properties object; its settings are its own fields.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public int getControlType() {
        return ControlType.CONTAINER;
    }


    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
