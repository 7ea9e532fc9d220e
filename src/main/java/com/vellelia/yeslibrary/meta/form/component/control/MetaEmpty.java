/*
 * Describes a placeholder control whose only settings are in a MetaEmptyProperties object; it
 * reports ControlType.EMPTY and the tag Empty. clone copies the parent's state and then gives the
 * copy a cloned properties object, or null when this control has none.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaEmptyProperties;

public class MetaEmpty extends MetaComponent {
    public static final String TAG_NAME = "Empty";
    private MetaEmptyProperties properties = new MetaEmptyProperties();

    @Override
    public MetaEmptyProperties getProperties() {
        return this.properties;
    }

    public void setProperties(MetaEmptyProperties metaEmptyProperties) {
        this.properties = metaEmptyProperties;
    }

    /**
     * The cast needs super.clone() to return a MetaEmpty; the properties clone keeps the copy's
     * settings apart from this control's.
     */
    @Override
    public MetaEmpty clone() {
        MetaEmpty metaEmpty = (MetaEmpty) super.clone();
        MetaEmptyProperties propertiesCopy = null;
        MetaEmptyProperties currentProperties = this.properties;
        if (currentProperties != null) {
            propertiesCopy = currentProperties.clone();
        }
        metaEmpty.setProperties(propertiesCopy);
        return metaEmpty;
    }

    @Override
    public MetaEmpty newInstance() {
        return new MetaEmpty();
    }

    @Override
    public int getControlType() {
        return ControlType.EMPTY;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }
}
