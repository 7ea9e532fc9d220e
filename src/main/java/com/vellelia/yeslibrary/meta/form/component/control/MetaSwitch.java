/*
 * Describes a switch control that exposes no getters of its own. Its settings are reached only
 * through getProperties, which returns a MetaSwitchProperties object, and clone gives the copy its
 * own clone of that object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSwitchProperties;

public class MetaSwitch extends MetaComponent {
    public static final String TAG_NAME = "Switch";

    private MetaSwitchProperties properties = new MetaSwitchProperties();


    @Override
    public MetaSwitch clone() {
        MetaSwitch copy = (MetaSwitch) super.clone();
        // A null properties field stays null in the copy instead of being cloned.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSwitch newInstance() {
        return new MetaSwitch();
    }


    @Override
    public MetaSwitchProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSwitchProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SWITCH;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
