/*
 * Column-expansion settings layered on top of the shared script metadata: an expand type, a source
 * type and a column key. The constructor registers the tag name "ColumnExpand" with the
 * superclass. clone lets the superclass copy the inherited script state, then copies these three
 * fields onto the result.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportColumnExpand extends MetaBaseScript {
	public static final String TAG_NAME = "ColumnExpand";
	/**
	 * Both type codes start at -1 and the column key starts empty until the loader or a caller
	 * sets them.
	 */
	private int expandType = -1;
	private int sourceType = -1;
	private String columnKey = "";

	public MetaReportColumnExpand() {
		super(TAG_NAME);
	}

	public void setExpandType(int expandType) {
		this.expandType = expandType;
	}

	public int getExpandType() {
		return this.expandType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return this.columnKey;
	}

	@Override
	public MetaReportColumnExpand newInstance() {
		return new MetaReportColumnExpand();
	}

	@Override
	public MetaReportColumnExpand clone() {
		// The cast requires the superclass clone to return a MetaReportColumnExpand; if it
		// returned any other type, Java would throw a ClassCastException here.
		MetaReportColumnExpand expand = (MetaReportColumnExpand) super.clone();
		expand.setExpandType(this.expandType);
		expand.setSourceType(this.sourceType);
		expand.setColumnKey(this.columnKey);
		return expand;
	}
}
