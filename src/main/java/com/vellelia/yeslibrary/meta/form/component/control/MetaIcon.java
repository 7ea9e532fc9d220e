/*
 * Describes an icon control in form metadata. Its single icon setting lives in an owned
 * MetaIconProperties object, read by getIcon and written by setIcon.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaIconProperties;

public class MetaIcon extends MetaComponent {
    public static final String TAG_NAME = "Icon";

    private MetaIconProperties properties = new MetaIconProperties();


    public String getIcon() {
        return this.properties.getIcon();
    }

    public void setIcon(String icon) {
        // Writes through to the properties object, so replacing that object later with
        // setProperties discards a value set here.
        this.properties.setIcon(icon);
    }


    @Override
    public MetaIcon clone() {
        MetaIcon copy = (MetaIcon) super.clone();
        // Clones the properties for the copy, leaving null as null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaIcon newInstance() {
        return new MetaIcon();
    }


    @Override
    public MetaIconProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaIconProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        // The fixed ControlType.ICON code for this class.
        return ControlType.ICON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
