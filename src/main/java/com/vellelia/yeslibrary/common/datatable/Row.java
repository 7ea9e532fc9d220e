/*
 * Holds one table row as an array of cell values ordered by column position, plus a state, a
 * bookmark and a parent bookmark that points at another row. Every cell conversion (JSON, Java
 * serialization, cloning, text) goes through that column's DataTypeAction in the owning table's
 * metadata. The array must therefore match the table's columns in length and order. The first edit
 * of a NORMAL row copies the current values into originalDataList; stateUpdate discards that copy
 * and returns the row to NORMAL.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.filter.FilterRow;
import com.vellelia.yeslibrary.common.datatable.struct.IRow;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Row extends IRow implements Externalizable, FilterRow {
	private DataTable dataTable = null;
	private int bookmark = -1;
	private int parentBookmark = -1;
	/**
	 * Sized from the column count when the row is built. Columns added to the table later are not
	 * reflected here.
	 */
	private Object dataList[] = null;
	/**
	 * null means no snapshot exists, and getOriginalObject then returns the current value.
	 */
	private Object[] originalDataList = null;
	/**
	 * Not written by toJSON or writeExternal and not copied by deepClone.
	 */
	private HashMap<String, Object> localDataMap = new HashMap<String, Object>();

	/**
	 * A freshly created row starts as NEW and takes a new bookmark from its table.
	 */
	public Row(DataTable dt) {
		super();
		this.dataTable = dt;
		this.dataList = new Object[getMetaData().getColumnCount()];
		this.rowState = RowState.NEW;
		this.bookmark = dt.applyNewBookMark();
	}

	/**
	 * Leaves the state as IRow sets it and the bookmark at -1, with every cell null.
	 */
	public Row(DataTable dt, boolean initData) {
		super();
		this.dataTable = dt;
		this.dataList = new Object[getMetaData().getColumnCount()];
	}

	/**
	 * "data" is required, and org.json's getJSONArray throws JSONException if it is missing. Both
	 * "data" and "originaldata" must have exactly one entry per column, otherwise StructException
	 * is thrown.
	 */
	public Row(DataTable dt, JSONObject json) throws StructException,
			JSONException {
		this.dataTable = dt;
		this.rowState = JSONHelper.readFromJSON(json, "row_state", RowState.NORMAL);
		this.bookmark = JSONHelper.readFromJSON(json, "row_bookmark", -1);
		this.parentBookmark = JSONHelper.readFromJSON(json,
				"row_parent_bookmark", -1);

		JSONArray dataArray = json.getJSONArray("data");
		int count = getMetaData().getColumnCount();
		int count2 = dataArray.length();
		if (count != count2) {
			throw new StructException(StructException.COLUMN_ERROR,
					new ErrorInfo(R.string.ColumnError));
		}

		this.dataList = new Object[count];
		for (int i = 0; i < count2; i++) {
			Object obj = dataArray.get(i);
			this.dataList[i] = getMetaData().getColumnInfo(i)
					.getDataTypeAction().fromJSON(obj);
		}

		if (json.has("originaldata")) {
			JSONArray originalDataArray = json.getJSONArray("originaldata");
			count2 = originalDataArray.length();
			if (count != count2) {
				throw new StructException(
						2, new ErrorInfo(
								R.string.ColumnError));
			}

			this.originalDataList = new Object[count];
			for (int i = 0; i < count2; i++) {
				Object obj = originalDataArray.get(i);
				this.originalDataList[i] = getMetaData().getColumnInfo(i)
						.getDataTypeAction().fromJSON(obj);
			}

		}
	}

	/**
	 * The state is preset to NORMAL, then overwritten by the value read from the stream. The
	 * bookmarks stay at -1.
	 */
	public Row(DataTable dt, ObjectInput in) throws IOException, ClassNotFoundException {
		this.dataTable = dt;
		this.dataList = new Object[getMetaData().getColumnCount()];
		this.rowState = RowState.NORMAL;
		readExternal(in);
	}

	public void setState(int newState) {
		this.rowState = newState;
	}

	private DataTableMetaData getMetaData() {
		return dataTable.getMetaData();
	}

	public Object getOriginalObject(int index) {
		if (this.originalDataList == null) {
			return this.dataList[index];
		} else {
			return this.originalDataList[index];
		}
	}

	public void setObject(int index, Object obj) {
		setObject(index, obj, true);
	}

	/**
	 * Writes are accepted only in the NORMAL, NEW and MODIFIED states; in any other state the call
	 * does nothing. A NEW row never takes a snapshot.
	 */
	public void setObject(int index, Object obj, boolean updateState) {
		if (this.rowState == RowState.NORMAL || this.rowState == RowState.NEW
				|| this.rowState == RowState.MODIFIED) {
			// The snapshot is taken even when updateState is false. Example: for a NORMAL row,
			// setObject(0, x, false) then setObject(0, y, false) leaves the row NORMAL with x in
			// the snapshot, because the second call snapshots again.
			if (this.rowState == RowState.NORMAL) {
				this.createOriginData();
				if (updateState) {
					this.rowState = RowState.MODIFIED;// 更改状态
				}
			}
			this.dataList[index] = obj;
		}
	}

	public Object getObject(int index) {
		return this.dataList[index];
	}

	public void stateUpdate() {
		this.rowState = RowState.NORMAL;
		this.originalDataList = null;
	}

	/**
	 * Replaces any earlier snapshot, copying each current value through its column's
	 * getCloneValue.
	 */
	public void createOriginData() {
		DataTableMetaData meta = getMetaData();
		int count = getMetaData().getColumnCount();

		this.originalDataList = new Object[count];
		for (int i = 0; i < count; i++) {
			this.originalDataList[i] = meta.getColumnInfo(i)
					.getDataTypeAction().getCloneValue(dataList[i]);
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Stream layout: the state, the cell count, each cell, a flag, then the original cells if
		// the flag is true. The bookmarks are not written.
		out.writeInt(rowState);
		int count = dataList.length;
		out.writeInt(count);
		for (int i = 0; i < count; i++) {
			this.getMetaData().getColumnInfo(i).getDataTypeAction()
					.writeExternalForColumnObject(dataList[i], out);
		}
		boolean bool = (this.originalDataList != null);
		out.writeBoolean(bool);
		if (bool) {
			for (int i = 0; i < count; i++) {
				this.getMetaData().getColumnInfo(i).getDataTypeAction()
						.writeExternalForColumnObject(originalDataList[i], out);
			}
		}
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The cell count comes from the stream, so dataList must already hold at least that many
		// slots, as the ObjectInput constructor ensures.
		this.rowState = in.readInt();
		int count = in.readInt();
		DataTableMetaData meta = this.getMetaData();
		for (int i = 0; i < count; i++) {
			this.dataList[i] = meta.getColumnInfo(i).getDataTypeAction()
					.readExternalForColumnObject(in);
		}
		boolean bool = in.readBoolean();
		if (bool) {
			this.originalDataList = new Object[count];
			for (int i = 0; i < count; i++) {
				this.originalDataList[i] = meta.getColumnInfo(i).getDataTypeAction()
						.readExternalForColumnObject(in);
			}
		}

	}

	/**
	 * new Row takes a bookmark from the new table, which is then overwritten. Values are cloned
	 * using this row's metadata, for this row's cell count.
	 */
	public Row deepClone(DataTable newDataTable) {
		Row newRow = new Row(newDataTable);
		newRow.rowState = rowState; // 保持状态不变
		newRow.bookmark = bookmark; // 保持bookmark不变
		newRow.parentBookmark = this.parentBookmark;							// 保持parent bookmark不变
		DataTableMetaData meta = getMetaData();
		int count = dataList.length;
		for (int i = 0; i < count; i++) {
			newRow.dataList[i] = meta.getColumnInfo(i).getDataTypeAction()
					.getCloneValue(dataList[i]);
		}

		if (originalDataList != null) {
			newRow.originalDataList = new Object[count];
			for (int i = 0; i < count; i++) {
				newRow.originalDataList[i] = meta.getColumnInfo(i).getDataTypeAction()
						.getCloneValue(this.originalDataList[i]);
			}
		}

		return newRow;
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		// Uses the same keys and defaults that the JSON constructor reads.
		JSONHelper.writeToJSON(json, "row_state", this.rowState, RowState.NORMAL);
		JSONHelper.writeToJSON(json, "row_bookmark", this.bookmark, -1);
		JSONHelper.writeToJSON(json, "row_parent_bookmark", this.parentBookmark, -1);

		JSONArray dataArray = new JSONArray();
		int count = dataList.length;
		for (int i = 0; i < count; i++) {
			Object obj = dataList[i];
			Object jsonValue = this.getMetaData().getColumnInfo(i)
					.getDataTypeAction().toJSON(obj);
			dataArray.put(jsonValue);
		}
		json.put("data", dataArray);

		if (originalDataList != null) {
			JSONArray originalDataArray = new JSONArray();
			for (int i = 0; i < count; i++) {
				Object obj = originalDataList[i];
				Object jsonValue = this.getMetaData().getColumnInfo(i)
						.getDataTypeAction().toJSON(obj);
				originalDataArray.put(jsonValue);
			}
			json.put("originaldata", originalDataArray);
		}

		return json;
	}

	@Override
	public int getBookmark() {
		return bookmark;
	}

	@Override
	public int getParentBookmark() {
		return parentBookmark;
	}
	
	public void setParentBookmark(int parentBookmark) {
		this.parentBookmark = parentBookmark;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendString(sb);
		return sb.toString();
	}

	/**
	 * Example output: <Row BOOK_MARK="3" PARENT_BOOK_MARK="-1" ROW_STATE="..." KEY="value" />,
	 * with one attribute per column and values printed by each column's DataTypeAction.
	 */
	public void appendString(StringBuilder sb) {
		sb.append("<Row BOOK_MARK=\"");
		sb.append(this.bookmark);
		sb.append("\" PARENT_BOOK_MARK=\"");
		sb.append(this.parentBookmark);
		sb.append("\" ROW_STATE=\"");
		sb.append(RowState.parseString(rowState));
		sb.append("\" ");

		DataTableMetaData meta = this.getMetaData();

		int count = meta.getColumnCount();
		for (int i = 0; i < count; i++) {
			ColumnInfo ci = meta.getColumnInfo(i);
			sb.append(ci.getColumnKey());
			sb.append("=\"");
			sb.append(ci.getDataTypeAction().toString(dataList[i]));
			sb.append("\" ");
		}
		sb.append("/>\n");
	}

	public void removeOriginalData() {
		originalDataList = null;
	}

	/**
	 * Returns the live array, so writes into it bypass setObject's state tracking and snapshot.
	 */
	public Object[] getDataList() {
		return dataList;
	}

	@Override
	public Object getObject(String key) throws StructException {
		return this.getObject(dataTable.getMetaData().findColumnIndexByKey(key));
	}

	public void putLocalInfo(String key, Object info) {
		this.localDataMap.put(key, info);
	}
	
	public Object getLocalInfo(String key) {
		return this.localDataMap.get(key);
	}
	
}
