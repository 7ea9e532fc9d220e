/*
 * Describes a radio button control whose settings are plain fields rather than a separate
 * properties object: a group key, a group-head flag, a selected value, normal and selected icons,
 * and an icon location. Each field has its own getter and setter, and clone copies all six onto
 * the copy made by the superclass.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaRadioButton extends MetaComponent {
    public static final String TAG_NAME = "RadioButton";

    /**
     * The string settings default to the empty string rather than null, and the setters store
     * whatever they are given, null included.
     */
    private String groupKey = "";
    private boolean groupHead = false;
    private String selectedValue = "";
    private String icon = "";
    private String selectedIcon = "";
    /**
     * Stored as a plain int. The default comes from IconLocationType.TOP, and the setter accepts
     * any value.
     */
    private int iconLocation = IconLocationType.TOP;


    public String getGroupKey() {
        return this.groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public boolean isGroupHead() {
        return this.groupHead;
    }

    public void setGroupHead(boolean groupHead) {
        this.groupHead = groupHead;
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSelectedIcon() {
        return this.selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getIconLocation() {
        return this.iconLocation;
    }

    public void setIconLocation(int iconLocation) {
        this.iconLocation = iconLocation;
    }


    @Override
    public MetaRadioButton clone() {
        // Every field is set again explicitly, so a field added to this class must also be added
        // here, or clones will carry its default.
        MetaRadioButton copy = (MetaRadioButton) super.clone();
        copy.setGroupKey(this.groupKey);
        copy.setGroupHead(this.groupHead);
        copy.setSelectedValue(this.selectedValue);
        copy.setIcon(this.icon);
        copy.setSelectedIcon(this.selectedIcon);
        copy.setIconLocation(this.iconLocation);
        return copy;
    }


    @Override
    public MetaRadioButton newInstance() {
        return new MetaRadioButton();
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
        return ControlType.RADIOBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
