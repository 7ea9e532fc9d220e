/*
 * Layout item for one child of a linear layout, carrying its height, width and weight. Height and
 * width default to null, meaning unset.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaLinearItem extends MetaLayoutItem {
    public static final String TAG_NAME = "LinearItem";
    private DefSize height = null;
    private DefSize width = null;
    /**
     * Weight starts at 0.0, and clone carries it over together with the two sizes.
     */
    private float weight = 0.0F;
    
    public void setHeight(DefSize height) {
        this.height = height;
    }
    
    public DefSize getHeight() {
        return this.height;
    }
    
    /**
     * Declared to return MetaLayoutItem rather than MetaLinearItem, so callers must cast the
     * result to reach the size getters. The DefSize objects are shared between the original and
     * the copy.
     */
    public MetaLayoutItem clone() {
        MetaLinearItem linearItem = (MetaLinearItem)super.clone();
        linearItem.setHeight(this.height);
        linearItem.setWidth(this.width);
        linearItem.setWeight(weight);
        return linearItem;
    }

    public MetaLinearItem newInstance() {
        return new MetaLinearItem();
    }

    /**
     * The width and weight accessors are final and cannot be overridden in subclasses.
     */
    public final DefSize getWidth() {
        return this.width;
    }

    public final void setWidth(DefSize width) {
        this.width = width;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

}
