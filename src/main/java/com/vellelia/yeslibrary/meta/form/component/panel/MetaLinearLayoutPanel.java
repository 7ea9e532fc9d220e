/*
 * Declares the linear-layout panel, which adds an orientation to the shared panel data and passes
 * it on to the layout it builds. newLayout creates a linear layout and sets its orientation first.
 * It then adds one item per child, in componentArray order, carrying key, height, width and
 * weight.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

public class MetaLinearLayoutPanel extends MetaPanel {
    public static final String TAG_NAME = "LinearLayoutPanel";

    /**
     * Starts as horizontal; any value passed to setOrientation is stored as given, without a check
     * against OrientationType.
     */
    private int orientation = OrientationType.Horizontal;

    @Override
    public MetaLinearLayoutPanel newInstance() {
        return new MetaLinearLayoutPanel();
    }

    @Override
    public MetaLinearLayoutPanel clone() {
        // Orientation is held only in this class, so after the base copy of children and panel
        // settings it is set on the result explicitly.
        MetaLinearLayoutPanel result = (MetaLinearLayoutPanel) super.clone();
        result.setOrientation(orientation);
        return result;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.LINEARLAYOUTPANEL;
    }

    @Override
    public MetaLinearLayout newLayout() {
        MetaLinearLayout layout = new MetaLinearLayout();
        // The orientation is set once, before any items, so the layout carries the panel's value
        // however many children follow.
        layout.setOrientation(orientation);
        for (MetaComponent item : this.componentArray) {
            MetaLinearItem layoutItem = new MetaLinearItem();
            layoutItem.setKey(item.getKey());
            layoutItem.setHeight(item.getHeight());
            layoutItem.setWidth(item.getWidth());
            layoutItem.setWeight(item.getWeight());
            layout.add(layoutItem);
        }
        return layout;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    public final int getOrientation() {
        return orientation;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
