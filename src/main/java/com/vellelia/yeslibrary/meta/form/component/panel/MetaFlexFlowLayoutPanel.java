/*
 * Declares the flex-flow panel type and builds its layout from the child list. For each child, in
 * componentArray order, newLayout stores only the key and height in a flow-index entry. The
 * entry's place in the layout matches the child's place in the panel.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;

public class MetaFlexFlowLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "FlexFlowLayoutPanel";
	
	@Override
	public MetaFlexFlowLayoutPanel newInstance() {
		return new MetaFlexFlowLayoutPanel();
	}

	@Override
	public MetaFlexFlowLayoutPanel clone() {
		return (MetaFlexFlowLayoutPanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.FLEXFLOWLAYOUTPANEL;
	}

	@Override
	public MetaFlexFlowLayout newLayout() {
		MetaFlexFlowLayout layout = new MetaFlexFlowLayout();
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
