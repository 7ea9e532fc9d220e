/*
 * Holds one value/text pair of a report list as a leaf meta object: createChildMetaObject returns
 * null for every tag and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportListItem extends AbstractMetaObject {
	public final static String TAG_NAME = "ListItem";
	
	/**
	 * Both default to null rather than empty, so an item whose setters were never called reports
	 * null.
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
	public String getTagName() {
		return TAG_NAME;
	}
	
	@Override
	public AbstractMetaObject clone() {
		// newInstance gives a blank item and then both strings are copied; base-class state is
		// left at the fresh object's defaults.
		MetaReportListItem obj = (MetaReportListItem)newInstance();
		
		obj.setValue(this.value);
		obj.setText(this.text);
		
		return obj;
	}
	@Override
	public void getChildMetaObjects(LinkedList<Object> result) {
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportListItem();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		return null;
	}

}
