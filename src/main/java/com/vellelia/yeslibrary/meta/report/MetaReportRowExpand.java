/*
 * Script-bearing meta object for the RowExpand tag: the base script class is constructed with that
 * tag name, and this class adds a data type, a tag and an item key. clone extends the base copy
 * with these three fields, and newInstance supplies a blank object.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportRowExpand extends MetaBaseScript {
	public final static String TAG_NAME = "RowExpand";
	
	/**
	 * -1 marks a data type that was never set.
	 */
	private int dataType = -1;
	private String tag = "";
	private String itemKey = "";
	
	public MetaReportRowExpand() {
		super(TAG_NAME);
	}
	
	public void setDataType(int type) {
		this.dataType = type;
	}

	public int getDataType() {
		return dataType;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
	
	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return itemKey;
	}

	@Override
	public MetaReportRowExpand clone() {
		// The base class copies its own script state, the result is cast to this type, and then
		// the three extra fields are set on it.
		MetaReportRowExpand obj = (MetaReportRowExpand)super.clone();
		obj.setDataType(this.dataType);
		obj.setTag(this.tag);
		obj.setItemKey(this.itemKey);
		return obj;
	}
	
	@Override
	public MetaReportRowExpand newInstance() {
		return new MetaReportRowExpand();
	}
}
