/*
 * Text button control whose click script, icon, prompt text and maximum length are read through
 * from its own MetaTextButtonProperties object. clone copies the component with super.clone and
 * then gives the copy a clone of that properties object instead of the source's reference.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextButtonProperties;

public class MetaTextButton extends MetaComponent {
    public static final String TAG_NAME = "TextButton";

    /**
     * The field is not final: setProperties can replace it or set it to null, and the read-through
     * getters then throw NullPointerException.
     */
    private MetaTextButtonProperties properties = new MetaTextButtonProperties();


    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public int getMaxLength() {
        return this.properties.getMaxLength();
    }


    @Override
    public MetaTextButton clone() {
        // The cast relies on super.clone returning an instance of this class.
        MetaTextButton copy = (MetaTextButton) super.clone();
        // A null properties object stays null in the copy.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaTextButton newInstance() {
        return new MetaTextButton();
    }


    @Override
    public MetaTextButtonProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaTextButtonProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.TEXTBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
