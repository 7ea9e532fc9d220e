/*
 * Declares the HTML panel type, supplying only its tag name, control type and copy. It keeps the
 * base newLayout, which returns null, so no layout is built from its children.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

public class MetaHtmlPanel extends MetaPanel {
	public static final String TAG_NAME = "HtmlPanel";
	
	@Override
	public MetaHtmlPanel newInstance() {
		return new MetaHtmlPanel();
	}

	@Override
	public MetaHtmlPanel clone() {
		return (MetaHtmlPanel)super.clone();
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.HTMLPANEL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
