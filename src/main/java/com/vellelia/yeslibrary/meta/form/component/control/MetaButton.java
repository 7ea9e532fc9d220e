/*
 * Defines a button control whose click script, icon, type, icon location and icon-only flag are
 * held in a MetaButtonProperties object. The setters here write into that object rather than into
 * fields of the button, so they change whichever properties object the button holds at the time.
 * clone gives the copy its own cloned properties, so setting the copy's icon or click script
 * leaves the original unchanged.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaButtonProperties;

public class MetaButton extends MetaComponent {
    public static final String TAG_NAME = "Button";

    /**
     * Created together with the button and replaced as a whole by setProperties.
     */
    private MetaButtonProperties properties = new MetaButtonProperties();


    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public void setOnClick(MetaBaseScript onClick) {
        // Writes through to the properties object, so that object must not be null.
        this.properties.setOnClick(onClick);
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public void setIcon(String icon) {
        this.properties.setIcon(icon);
    }

    public int getType() {
        return this.properties.getType();
    }

    public int getIconLocation() {
        return this.properties.getIconLocation();
    }

    public boolean isOnlyIcon() {
        return this.properties.isOnlyIcon();
    }


    @Override
    public MetaButton clone() {
        MetaButton copy = (MetaButton) super.clone();
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaButton newInstance() {
        return new MetaButton();
    }


    @Override
    public MetaButtonProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaButtonProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.BUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
