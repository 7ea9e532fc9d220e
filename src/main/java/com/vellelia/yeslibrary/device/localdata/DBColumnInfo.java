package com.vellelia.yeslibrary.device.localdata;

/**
 * Pairs a database column with the index of its column in a DataTable and the column's data
 * type, which DBUtils uses to convert values between the two.
 */
public class DBColumnInfo {
	final String columnKey;
	final int columnIndex;
	final int dataType;

	public DBColumnInfo(String columnKey, int columnIndex, int dataType) {
		this.columnKey = columnKey;
		this.columnIndex = columnIndex;
		this.dataType = dataType;
	}
}
