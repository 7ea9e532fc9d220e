/*
 * Describes a count-up control in form metadata. Its rolling type and rolling line count are read
 * from an owned MetaCountUpProperties object, which clone replaces with a clone of its own.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaCountUpProperties;

public class MetaCountUp extends MetaComponent {
    public static final String TAG_NAME = "CountUp";

    /**
     * Created with the component; getRollingType and getRollingLines dereference it without a null
     * check.
     */
    private MetaCountUpProperties properties = new MetaCountUpProperties();


    public int getRollingType() {
        return this.properties.getRollingType();
    }

    public int getRollingLines() {
        return this.properties.getRollingLines();
    }


    @Override
    public MetaCountUp clone() {
        MetaCountUp copy = (MetaCountUp) super.clone();
        // The copy receives a clone of the properties, or null if this instance has none.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaCountUp newInstance() {
        return new MetaCountUp();
    }


    @Override
    public MetaCountUpProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaCountUpProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.COUNTUP;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
