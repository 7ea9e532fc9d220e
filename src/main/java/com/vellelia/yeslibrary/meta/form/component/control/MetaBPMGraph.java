/*
 * Defines a process graph control whose view tag, table key, and process key, version and path all
 * come from a MetaBPMGraphProperties object. Each getter reads straight through to that object, so
 * it must not be null when they are called. clone takes the base copy from super.clone and gives
 * it its own clone of the properties, so later changes to one do not reach the other.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaBPMGraphProperties;

public class MetaBPMGraph extends MetaComponent {
    public static final String TAG_NAME = "BPMGraph";

    private MetaBPMGraphProperties properties = new MetaBPMGraphProperties();


    public String getViewTag() {
        return this.properties.getViewTag();
    }

    public String getTableKey() {
        return this.properties.getTableKey();
    }

    public String getProcessKey() {
        return this.properties.getProcessKey();
    }

    public String getProcessVer() {
        return this.properties.getProcessVer();
    }

    public String getProcessPath() {
        return this.properties.getProcessPath();
    }


    @Override
    public MetaBPMGraph clone() {
        MetaBPMGraph copy = (MetaBPMGraph) super.clone();
        // A null properties object stays null on the copy.
        copy.setProperties(this.properties == null ? null : this.properties.clone());
        return copy;
    }


    @Override
    public MetaBPMGraph newInstance() {
        return new MetaBPMGraph();
    }


    @Override
    public MetaBPMGraphProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaBPMGraphProperties properties) {
        this.properties = properties;
    }


    @Override
    public int getControlType() {
        return ControlType.BPM_GRAPH;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
