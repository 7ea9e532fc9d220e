/*
 * Describes a dropdown button whose icon, item list and click script are held in one
 * MetaDropdownButtonProperties object, which every accessor passes through to. clone copies the
 * parent's state and then replaces the properties with an independent copy.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownButtonProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;

public class MetaDropdownButton extends MetaComponent {
    public static final String TAG_NAME = "DropdownButton";
    private MetaDropdownButtonProperties properties = new MetaDropdownButtonProperties();

    public void setProperties(MetaDropdownButtonProperties dropdownButtonProperties) {
        this.properties = dropdownButtonProperties;
    }

    /**
     * Declared with the wider AbstractMetaObject type, so callers that need the dropdown-specific
     * settings must cast the result or use the accessors on this class.
     */
    @Override
    public AbstractMetaObject getProperties() {
        return this.properties;
    }

    public void setIcon(String icon) {
        this.properties.setIcon(icon);
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    /**
     * The cast needs super.clone() to produce a MetaDropdownButton. The properties are cloned so
     * item lists and scripts are not shared, and a null properties field stays null on the copy.
     */
    @Override
    public MetaDropdownButton clone() {
        MetaDropdownButton metaDropdownButton = (MetaDropdownButton) super.clone();
        MetaDropdownButtonProperties propertiesNew = null;
        if (this.properties != null) {
            propertiesNew = this.properties.clone();
        }
        metaDropdownButton.setProperties(propertiesNew);
        return metaDropdownButton;
    }

    @Override
    public MetaDropdownButton newInstance() {
        return new MetaDropdownButton();
    }

    /**
     * Replaces the item collection inside the current properties object; it throws
     * NullPointerException if setProperties was given null.
     */
    public void setItemCollection(MetaDropdownItemCollection metaDropdownItemCollection) {
        this.properties.setItemCollection(metaDropdownItemCollection);
    }

    public MetaDropdownItemCollection getItemCollection() {
        return this.properties.getItemCollection();
    }

    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setOnClick(MetaBaseScript onClick) {
        this.properties.setOnClick(onClick);
    }

    @Override
    public int getControlType() {
        return ControlType.DROPDOWNBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
