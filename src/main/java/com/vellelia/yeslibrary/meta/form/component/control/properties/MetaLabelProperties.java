/*
 * Plain metadata settings for a label: an icon, single-line mode, a line-break mode and a line
 * limit. There are no child elements and no tag name of its own, so parsing adds nothing beneath
 * this object. clone copies the four values into a fresh instance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLabelProperties extends AbstractMetaObject {

	private String icon = "";
	private boolean singleLine = true;
	/**
	 * The default 0x05 here and the maxLines default of -1 are stored and returned unchanged; this
	 * class gives neither value a meaning.
	 */
	private int lineBreakMode = 0x05;
	private int maxLines = -1;

	public int getLineBreakMode() {
		return lineBreakMode;
	}

	public void setLineBreakMode(int lineBreakMode) {
		this.lineBreakMode = lineBreakMode;
	}

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean isSingleLine() {
		return this.singleLine;
	}

	public void setSingleLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	public int getMaxLines() {
		return this.maxLines;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public MetaLabelProperties clone() {
		// Built through newInstance, so an override decides the copy's type. All four fields are
		// primitives or strings, so plain assignment copies them fully.
		MetaLabelProperties newObj = this.newInstance();
		newObj.setIcon(this.icon);
		newObj.setSingleLine(this.singleLine);
		newObj.setLineBreakMode(this.lineBreakMode);
		newObj.setMaxLines(this.maxLines);
		return newObj;
	}

	@Override
	public MetaLabelProperties newInstance() {	
		return new MetaLabelProperties();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType) throws MetaException {
		// No child tags are recognised; every tag yields null.
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		
	}

	@Override
	public String getTagName() {
		return null;
	}

}
