/*
 * Describes a grid-designer control in form metadata. Its only exposed setting is a
 * MetaGridDesignerPropCollection, reached through an owned MetaGridDesignerProperties object.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerPropCollection;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaGridDesignerProperties;

public class MetaGridDesigner extends MetaComponent {
    public static final String TAG_NAME = "GridDesigner";

    private MetaGridDesignerProperties properties = new MetaGridDesignerProperties();


    public MetaGridDesignerPropCollection getPropCollection() {
        // Reaches the collection through the properties object, so it requires a non-null
        // properties field.
        return this.properties.getPropCollection();
    }


    @Override
    public MetaGridDesigner clone() {
        MetaGridDesigner copy = (MetaGridDesigner) super.clone();
        // Replaces the copy's properties with a clone of this one's, keeping null as null. The
        // cast relies on super.clone returning a MetaGridDesigner.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaGridDesigner newInstance() {
        return new MetaGridDesigner();
    }


    @Override
    public MetaGridDesignerProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaGridDesignerProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.GRIDDESIGNER;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
