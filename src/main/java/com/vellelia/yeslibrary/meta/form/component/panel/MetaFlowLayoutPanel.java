/*
 * Declares the flow panel type. newLayout turns each child, in componentArray order, into a
 * flow-index entry holding that child's key and height.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;

public class MetaFlowLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "FlowLayoutPanel";
	
	@Override
	public MetaFlowLayoutPanel newInstance() {
		return new MetaFlowLayoutPanel();
	}

	@Override
	public MetaFlowLayoutPanel clone() {
		return (MetaFlowLayoutPanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.FLOWLAYOUTPANEL;
	}

	@Override
	public MetaFlowLayout newLayout() {
		MetaFlowLayout layout = new MetaFlowLayout();
		for (MetaComponent item : this.componentArray) {
			MetaLayoutFlowIndex layoutItem = new MetaLayoutFlowIndex();
			layoutItem.setKey(item.getKey());
			layoutItem.setHeight(item.getHeight());
			layout.add(layoutItem);
		}
		return layout;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
