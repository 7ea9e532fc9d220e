/*
 * Describes one column of a table: its key, a storage type code, a Java-side type code derived
 * from it, its position, and flags for access control, primary key and default value. The
 * two-argument constructor derives the Java-side code through DBTypeUtil and picks a
 * DataTypeAction for it. Row uses that action to convert, clone, serialize and print cell values.
 * setColumnIndex is package-private, and DataTableMetaData uses it to keep each column's position
 * in step with its own column list. toJSON and fromJSON carry every field except the
 * DataTypeAction, which fromJSON rebuilds from the restored user type.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.dataType.DataTypeAction;
import com.vellelia.yeslibrary.common.struct.dataType.DataTypeActionFactory;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.DBTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ColumnInfo implements JSONSerializable {
	private String columnKey;
	private int dataType;
	private int userDataType;
	/**
	 * -1 means the column has not been placed in a DataTableMetaData yet.
	 */
	private int columnIndex = -1;
	/**
	 * Set only by the two-argument constructor and by fromJSON. Columns built with the other
	 * constructors return null from getDataTypeAction until one of those runs.
	 */
	private DataTypeAction dataTypeAction = null;
	private boolean accessControl = false;
	private String defaultValue = null;
	private boolean isPrimary = false;
	
	public ColumnInfo() {
		super();
	}

	public ColumnInfo(String columnKey) {
		super();
		this.columnKey = columnKey;
	}

	/**
	 * Throws StructException if the type conversion or the factory lookup fails.
	 */
	public ColumnInfo(String columnKey, int dataType) throws StructException {
		super();
		this.columnKey = columnKey;
		this.dataType = dataType;
		this.columnKey = columnKey;
		// The user type must be computed before the action, because the factory is keyed by the
		// user type and not by the storage type.
		this.userDataType = DBTypeUtil.dataType2JavaDataType(dataType);
		this.dataTypeAction = DataTypeActionFactory.getDataType(this.userDataType);
	}

	public String getColumnKey() {
		return columnKey;
	}

	public DataTypeAction getDataTypeAction() {
		return dataTypeAction;
	}

	/**
	 * Copies field by field. The DataTypeAction is the same object in the original and the copy.
	 */
	public ColumnInfo deepClone() {
		ColumnInfo newColumnInfo = new ColumnInfo();
		newColumnInfo.columnKey = this.columnKey;
		newColumnInfo.userDataType = this.userDataType;
		newColumnInfo.dataTypeAction = this.dataTypeAction;
		newColumnInfo.columnIndex = this.columnIndex;
		newColumnInfo.accessControl = this.accessControl;
		newColumnInfo.dataType = this.dataType;
		newColumnInfo.defaultValue = this.defaultValue;
		newColumnInfo.isPrimary = this.isPrimary;
		return newColumnInfo;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		JSONHelper.writeToJSON(json, "key", columnKey, "");
		JSONHelper.writeToJSON(json, "data_type", dataType, -1);
		JSONHelper.writeToJSON(json, "user_type", userDataType, -1);
		JSONHelper.writeToJSON(json, "index", columnIndex, -1);
		JSONHelper.writeToJSON(json, "accesscontrol", accessControl, false);
		JSONHelper.writeToJSON(json, "defaultValue", defaultValue, null);
		JSONHelper.writeToJSON(json, "isPrimary", isPrimary, false);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		// The fallback values here match the defaults passed in toJSON: "" for the key, -1 for the
		// type codes and the index, false for the flags and null for the default value.
		this.columnKey = JSONHelper.readFromJSON(json, "key", "");
		this.dataType = JSONHelper.readFromJSON(json, "data_type", -1);
		this.userDataType = JSONHelper.readFromJSON(json, "user_type", -1);
		// Rebuilt rather than read. A document without "user_type" makes the factory be asked for
		// type -1.
		this.dataTypeAction = DataTypeActionFactory.getDataType(this.userDataType);
		this.columnIndex = JSONHelper.readFromJSON(json, "index", -1);
		this.accessControl = JSONHelper.readFromJSON(json, "accesscontrol", false);
		this.defaultValue = JSONHelper.readFromJSON(json, "defaultValue", null);
		this.isPrimary = JSONHelper.readFromJSON(json, "isPrimary", false);
	}


	public int getDataType() {
		return dataType;
	}

	public int getUserDataType() {
		return userDataType;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public boolean isAccessControl() {
		return accessControl;
	}

	public void setAccessControl(boolean accessControl) {
		this.accessControl = accessControl;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	public String getDefaultValue() {
		return defaultValue;
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}
	
	
}
