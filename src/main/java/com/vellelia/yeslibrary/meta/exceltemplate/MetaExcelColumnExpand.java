/*
 * Describes a ColumnExpand node: an expand type code from ExcelTemplateColumnExpandType, a source
 * type code from ExcelTemplateColumnExpandSourceType, and a column key. It extends MetaBaseScript
 * under the ColumnExpand tag. clone lets the base class build the copy first, then adds these
 * three fields.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaExcelColumnExpand extends MetaBaseScript {
	public static final String TAG_NAME = "ColumnExpand";
	
	/**
	 * Both codes start at -1, which parse returns only for unknown names and which toString turns
	 * into "".
	 */
	private int expandType = -1;
	private int sourceType = -1;
	private String columnKey = "";

	public MetaExcelColumnExpand() {
		super(TAG_NAME);
	}
	
	public void setExpandType(int expandType) {
		this.expandType = expandType;
	}

	public int getExpandType() {
		return expandType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return columnKey;
	}

	@Override
	public MetaExcelColumnExpand newInstance() {
		return new MetaExcelColumnExpand();
	}

	@Override
	public MetaExcelColumnExpand clone() {
		// The cast needs super.clone to return a MetaExcelColumnExpand; newInstance is overridden
		// here to build one.
		MetaExcelColumnExpand m = (MetaExcelColumnExpand) super.clone();
		m.setExpandType(this.expandType);
		m.setSourceType(this.sourceType);
		m.setColumnKey(this.columnKey);
		return m;
	}

}
