/*
 * Holds one value and display-text pair for a Format's list, as a leaf node in the template
 * metadata. Both fields start null, clone copies them into a fresh instance, and the node creates
 * no children.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelListItem extends AbstractMetaObject {
	public static final String TAG_NAME = "ListItem";
	
	/**
	 * Both fields stay null until set, unlike the empty-string defaults of the other nodes, so
	 * readers must allow for null.
	 */
	private String value = null;
	private String text = null;

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public AbstractMetaObject clone() {
		// Strings are immutable, so sharing them with the copy is enough for an independent clone.
		MetaExcelListItem m = (MetaExcelListItem) this.newInstance();
		m.setValue(this.value);
		m.setText(this.text);
		return m;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaExcelListItem();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childs) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

}
