/*
 * Migration-side column description: a key, an optional bound database column name and a data
 * type, which stays -1 until set.
 */
package com.vellelia.yeslibrary.meta.datamigration.calculate;

public class MetaColumnM {
	private String key = "";
	private String dbColumnName = "";
	private int dataType = -1;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setDbColumnName(String dbColumnName) {
		this.dbColumnName = dbColumnName;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * Falls back to the key when the bound name is null or empty, e.g. key Amount with no bound
	 * name yields Amount.
	 */
	public String getBindingDBColumnName() {
		if (this.dbColumnName != null && !this.dbColumnName.isEmpty()) {
			return this.dbColumnName;
		}
		return this.key;
	}
}
