/*
 * Holds a button's settings: an optional click script, an icon name, an icon location that starts
 * at IconLocationType.LEFT, a button type that starts at ButtonType.DEFAULT, and an icon-only
 * flag. Only the click script is a meta object. It is therefore the one child the class reports
 * and the one it can build while a definition is read: createChildMetaObject makes a
 * MetaBaseScript for the OnClick tag and stores it, and getChildMetaObjects passes it on once set.
 * clone deep-copies that script and copies the rest by value.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ButtonType;
import com.vellelia.yeslibrary.common.def.IconLocationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaButtonProperties extends AbstractMetaObject {

    /**
     * Null until an OnClick tag is read or setOnClick is called; getChildMetaObjects and clone
     * both test for null before using it.
     */
    private MetaBaseScript onClick = null;
    private String icon = "";
    private int iconLocation = IconLocationType.LEFT;
    private int type = ButtonType.DEFAULT;
    private boolean onlyIcon = false;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public void setIconLocation(int iconLocation) {
        this.iconLocation = iconLocation;
    }

    public int getIconLocation() {
        return this.iconLocation;
    }

    public boolean isOnlyIcon() {
        return this.onlyIcon;
    }

    public void setOnlyIcon(boolean onlyIcon) {
        this.onlyIcon = onlyIcon;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (this.onClick != null) {
            list.add(this.onClick);
        }
    }

    @Override
    public String getTagName() {
        return null;
    }

    /**
     * Matches the tag name case-sensitively, so onclick or a null tag name yields null; a second
     * OnClick tag replaces the earlier script with a new empty one.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObj = null;
        if ("OnClick".equals(tagName)) {
            metaObj = this.onClick = new MetaBaseScript("OnClick");
        }

        return metaObj;
    }

    @Override
    public MetaButtonProperties clone() {
        MetaButtonProperties metaProperties = newInstance();
        // The script is cloned rather than shared, so editing the copy's script leaves this one
        // untouched.
        metaProperties.setOnClick(this.onClick == null ? null : this.onClick.clone());
        metaProperties.setIcon(this.icon);
        metaProperties.setIconLocation(this.iconLocation);
        metaProperties.setType(this.type);
        metaProperties.setOnlyIcon(this.onlyIcon);
        return metaProperties;
    }

    @Override
    public MetaButtonProperties newInstance() {
        return new MetaButtonProperties();
    }
}
