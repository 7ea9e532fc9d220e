/*
 * Script-bearing meta object for the RowGroup tag, adding a tag and an item key to the base
 * script. clone lets the base class copy its own state and then copies both strings; newInstance
 * returns a blank RowGroup.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportRowGroup extends MetaBaseScript {
	public final static String TAG_NAME = "RowGroup";
	
	private String tag = "";
	private String itemKey = "";
	
	public MetaReportRowGroup() {
		super(TAG_NAME);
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
	public MetaReportRowGroup clone() {
		// The result of super.clone is cast to this type and given both strings, which otherwise
		// would keep their empty defaults.
		MetaReportRowGroup obj = (MetaReportRowGroup)super.clone();
		obj.setTag(this.tag);
		obj.setItemKey(this.itemKey);
		return obj;
	}
	
	@Override
	public MetaReportRowGroup newInstance() {
		return new MetaReportRowGroup();
	}
}
