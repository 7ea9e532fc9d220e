/*
 * Settings for a number-info editor: an edit format string, an input option code and an optional
 * OnFocus script. The script is the only child object. createChildMetaObject builds it from an
 * OnFocus tag, getChildMetaObjects reports it when present, and clone gives the copy its own clone
 * of it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaNumberInfoEditorProperties extends AbstractMetaObject{
	private String format = "";
	/**
	 * Starts at -1 and is stored and returned without checks.
	 */
	private int imeOptions = -1;
	private MetaBaseScript onFocus = null;
	
	public int getImeOptions() {
		return imeOptions;
	}

	public void setImeOptions(int imeOptions) {
		this.imeOptions = imeOptions;
	}
	
	/**
	 * The format field is exposed under the EditFormat accessor names, which clone also uses.
	 */
	public String getEditFormat() {
		return this.format;
	}
	
	public void setEditFormat(String format) {
		this.format = format;
	}
	
	public MetaBaseScript getOnFocus() {
		return this.onFocus;
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.onFocus = onFocus;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> children) {
		if (onFocus != null) {
			children.add(onFocus);
		}
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
			throws MetaException {
		// A later OnFocus tag replaces the earlier script; any other tag yields null.
		if ("OnFocus".equals(tagName)) {
			this.onFocus = new MetaBaseScript("OnFocus");
			return this.onFocus;
		}
		return null;
	}
	
	@Override
	public MetaNumberInfoEditorProperties clone(){
		MetaNumberInfoEditorProperties properties = this.newInstance();
		properties.setImeOptions(this.imeOptions);
		properties.setEditFormat(this.format);
		properties.setOnFocus(this.onFocus == null ? null : this.onFocus.clone());
		return properties;
	}
	
	@Override
	public MetaNumberInfoEditorProperties newInstance() {
		return new MetaNumberInfoEditorProperties();
	}


	@Override
	public String getTagName() {
		return null;
	}

}
