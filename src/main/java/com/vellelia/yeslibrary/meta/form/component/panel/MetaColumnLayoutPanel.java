/*
 * Declares the column-layout panel type and turns its children into a column layout. newLayout
 * reads componentArray in insertion order. It copies each child's key, cell position, column and
 * row spans and height into one span entry.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

public class MetaColumnLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "ColumnLayoutPanel";
	
	@Override
	public MetaColumnLayoutPanel newInstance() {
		return new MetaColumnLayoutPanel();
	}

	@Override
	public MetaColumnLayoutPanel clone() {
		return (MetaColumnLayoutPanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.COLUMNLAYOUTPANEL;
	}

	@Override
	public MetaColumnLayout newLayout() {
		MetaColumnLayout layout = new MetaColumnLayout();
		// Each child gives exactly one span entry with its values unchanged; a child at x 1, y 0
		// with xSpan 2 is recorded with those same three numbers.
		for (MetaComponent item : this.componentArray) {
			MetaLayoutSpan layoutItem = new MetaLayoutSpan();
			layoutItem.setKey(item.getKey());
			layoutItem.setX(item.getX());
			layoutItem.setY(item.getY());
			layoutItem.setXSpan(item.getXSpan());
			layoutItem.setYSpan(item.getYSpan());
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
