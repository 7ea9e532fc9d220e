/*
 * Holds date picker settings: a date format, a date-only flag, an edit type and prompt text. It is
 * a leaf metadata object that creates no children and reports none. Clone copies all four values
 * onto a fresh instance made by newInstance.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDatePickerProperties extends AbstractMetaObject {
	private String dateFormat = "";
	private boolean isOnlyDate = false;
	/**
	 * A plain int stored as given; no range is checked here.
	 */
	private int editType = 0;
	private String promptText = "";

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setOnlyDate(boolean isOnlyDate) {
		this.isOnlyDate = isOnlyDate;
	}

	public boolean isOnlyDate() {
		return isOnlyDate;
	}

	public int getEditType() {
		return editType;
	}

	public void setEditType(int editType) {
		this.editType = editType;
	}

	public String getPromptText() {
		return promptText;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	@Override
	public String getTagName() {
		return null;
	}

	/**
	 * Returns null for every tag, so nested elements under this object are not turned into
	 * metadata.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childList) {

	}

	@Override
	public MetaDatePickerProperties clone() {
		// Every field is a primitive or an immutable string, so copying the values gives a fully
		// independent copy.
		MetaDatePickerProperties ret = this.newInstance();
		ret.setDateFormat(this.dateFormat);
		ret.setOnlyDate(this.isOnlyDate);
		ret.setEditType(this.editType);
		ret.setPromptText(promptText);
		return ret;
	}

	@Override
	public MetaDatePickerProperties newInstance() {
		return new MetaDatePickerProperties();
	}
}
