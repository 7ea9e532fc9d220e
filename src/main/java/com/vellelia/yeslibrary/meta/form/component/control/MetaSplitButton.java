/*
 * Describes a split button control: a click script, an icon and a dropdown item collection held in
 * a MetaSplitButtonProperties object. The getters read through that object, and clone hands the
 * copy its own clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDropdownItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSplitButtonProperties;

public class MetaSplitButton extends MetaComponent {
    public static final String TAG_NAME = "SplitButton";

    /**
     * A new split button starts with an empty properties object; the three getters need this field
     * to be non-null.
     */
    private MetaSplitButtonProperties properties = new MetaSplitButtonProperties();


    public MetaBaseScript getOnClick() {
        return this.properties.getOnClick();
    }

    public String getIcon() {
        return this.properties.getIcon();
    }

    public MetaDropdownItemCollection getItemCollection() {
        return this.properties.getItemCollection();
    }


    @Override
    public MetaSplitButton clone() {
        MetaSplitButton copy = (MetaSplitButton) super.clone();
        // The copy's item collection is whatever properties.clone() yields for it, not this
        // object's reference to the properties; null stays null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaSplitButton newInstance() {
        return new MetaSplitButton();
    }


    @Override
    public MetaSplitButtonProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaSplitButtonProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.SPLITBUTTON;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
