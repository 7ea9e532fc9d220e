/*
 * Describes a toggle button as form metadata. It keeps an OnClick script and an icon string
 * directly on the object, not in a properties holder. While loading, an "OnClick" child tag
 * creates the script, and any other tag falls through to the base component. The script is then
 * reported among the child objects, and cloning gives the copy its own copy of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaToggleButton extends MetaComponent {

    public static final String TAG_NAME = "ToggleButton";

    /**
     * Stays null until an "OnClick" child is created or a script is set.
     */
    private MetaBaseScript onClick = null;
    /**
     * Empty string by default, not null.
     */
    private String icon = "";

    public void setOnClick(MetaBaseScript onClick) {
        this.onClick = onClick;
    }

    public MetaBaseScript getOnClick() {
        return this.onClick;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return this.icon;
    }

    @Override
    public String getTagName() {
        return MetaToggleButton.TAG_NAME;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> objects) {
        super.getChildMetaObjects(objects);
        addAll(objects, new AbstractMetaObject[]{this.onClick});
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject newChild = null;
        if ("OnClick".equals(tagName)) {
            this.onClick = new MetaBaseScript("OnClick");
            newChild = this.onClick;
        }
        if (null != newChild) {
            return newChild;
        } else {
            return super.createChildMetaObject(env, doc, node, tagName, flag, runType);
        }
    }

    @Override
    public MetaToggleButton clone() {
        MetaToggleButton obj = (MetaToggleButton) super.clone();
        // Strings are immutable, so the icon is shared by reference, while the script is cloned so
        // that the two objects do not share it.
        obj.setOnClick(null == this.onClick ? null : this.onClick.clone());
        obj.setIcon(this.icon);
        return obj;
    }

    @Override
    public MetaToggleButton newInstance() {
        return new MetaToggleButton();
    }

    @Override
    public int getControlType() {
        return ControlType.TOGGLEBUTTON;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }
}
