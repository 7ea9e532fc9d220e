package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;

/**
 * Check rule that compares the value of a column (table and column key) with a given value, kept
 * as the text written in the file.
 */
public class MetaMigrationValueCompare extends MetaMigrationCheckRule {
	public static final String TAG_NAME = "MigrationValueCompare";

	private String columnKey = "";
	private String tableKey = "";
	private String value = "";

	public String getColumnKey() {
		return columnKey;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMigrationValueCompare();
	}

	@Override
	public AbstractMetaObject clone() {
		MetaMigrationValueCompare compare = new MetaMigrationValueCompare();
		compare.setColumnKey(columnKey);
		compare.setTableKey(tableKey);
		compare.setValue(value);
		compare.setDescription(getDescription());
		compare.setErrorInfo(getErrorInfo());
		return compare;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}
}
