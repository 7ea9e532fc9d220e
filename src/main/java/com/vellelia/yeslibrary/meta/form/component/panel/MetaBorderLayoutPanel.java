/*
 * Declares the border-layout panel type and turns its children into a border layout description.
 * newLayout walks componentArray in insertion order. For each child it records the key together
 * with the child's area as one direction entry, so the layout holds one entry per child, in the
 * same order.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;

public class MetaBorderLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "BorderLayoutPanel";
	
	@Override
	public MetaBorderLayoutPanel newInstance() {
		return new MetaBorderLayoutPanel();
	}

	@Override
	public MetaBorderLayoutPanel clone() {
		return (MetaBorderLayoutPanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.BORDERLAYOUTPANEL;
	}

	@Override
	public MetaBorderLayout newLayout() {
		MetaBorderLayout layout = new MetaBorderLayout();
		for (MetaComponent item : this.componentArray) {
			MetaLayoutDirection layoutItem = new MetaLayoutDirection();
			layoutItem.setKey(item.getKey());
			layoutItem.setValue(item.getArea());
			layout.add(layoutItem);
		}
		return layout;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
