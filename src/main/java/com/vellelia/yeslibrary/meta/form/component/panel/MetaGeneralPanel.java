/*
 * Declares the plain panel type, tagged Panel, whose layout is a linear layout built from its
 * children. newLayout copies each child's key, height, width and weight, in componentArray order,
 * into one linear item.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

public class MetaGeneralPanel extends MetaPanel {
    public static final String TAG_NAME = "Panel";

    @Override
    public MetaGeneralPanel newInstance() {
        return new MetaGeneralPanel();
    }

    @Override
    public MetaGeneralPanel clone() {
        return (MetaGeneralPanel) super.clone();
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.PANEL;
    }

    @Override
    public MetaLinearLayout newLayout() {
        MetaLinearLayout layout = new MetaLinearLayout();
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
}
