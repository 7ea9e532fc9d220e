/*
 * Declares the page panel type with its own tag and control type. It keeps the base newLayout,
 * which returns null, while its children are still held in the inherited list and map.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaPagePanel extends MetaPanel {
	public static final String TAG_NAME = "PagePanel";
	
	@Override
	public MetaPagePanel newInstance() {
		return new MetaPagePanel();
	}

	@Override
	public MetaPagePanel clone() {
		return (MetaPagePanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.PAGEPANEL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
