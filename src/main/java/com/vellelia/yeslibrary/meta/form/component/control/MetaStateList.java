/*
 * Describes a state list control whose orientation and state item collection live in a
 * MetaStateListProperties object. The getters read through it, and clone gives the copy its own
 * clone of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStateItemCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStateListProperties;

public class MetaStateList extends MetaComponent {
    public static final String TAG_NAME = "StateList";

    /**
     * A new state list starts with an empty properties object, so both getters work at once.
     * setProperties may replace it, but the getters need the new value to be non-null.
     */
    private MetaStateListProperties properties = new MetaStateListProperties();


    public int getOrientation() {
        return this.properties.getOrientation();
    }

    public MetaStateItemCollection getItems() {
        return this.properties.getItems();
    }


    @Override
    public MetaStateList clone() {
        MetaStateList copy = (MetaStateList) super.clone();
        // A null properties field is carried over as null.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaStateList newInstance() {
        return new MetaStateList();
    }


    @Override
    public MetaStateListProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaStateListProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.STATELIST;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
