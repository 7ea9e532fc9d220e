/*
 * Holds one section's columns and rows, a flow flag, and clip bounds given as column and row
 * indexes. Columns go through addColumn, which records a locked column, and the lock splits the
 * columns into a locked leading part and an unlocked remainder. When forceClip is set, content
 * width and height sum only the columns and rows inside the clip bounds; otherwise they sum all of
 * them. clone and fromJSON rebuild columns through addColumn so the locked column is recorded
 * again.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OutputSection implements JSONSerializable {
	private ArrayList<OutputColumn> columnArray = null;
	private ArrayList<OutputRow> rowArray = null;
	private boolean isFlowTop = true;
	/**
	 * Set by addColumn to the most recently added locked column; hasLockColumn only checks it for
	 * null.
	 */
	private OutputColumn lockColumn = null;
	private boolean forceClip = false;
	/**
	 * Clip bounds start at -1 and are used only when forceClip is true; the left and top bounds
	 * are then raised to 0.
	 */
	private int leftIndex = -1;
	private int topIndex = -1;
	private int rightIndex = -1;
	private int bottomIndex = -1;

	public OutputSection() {
		this.columnArray = new ArrayList<OutputColumn>();
		this.rowArray = new ArrayList<OutputRow>();
	}

	public void addColumn(OutputColumn column) {
		if (column.isLock()) {
			this.lockColumn = column;
		}
		this.columnArray.add(column);
	}

	public int getColumnCount() {
		return this.columnArray.size();
	}

	public OutputColumn getColumn(int i) {
		return this.columnArray.get(i);
	}

	public void addRow(OutputRow row) {
		this.rowArray.add(row);
	}

	public void addAllRow(List<OutputRow> rowList) {
		this.rowArray.addAll(rowList);
	}

	public int getRowCount() {
		return this.rowArray.size();
	}

	public OutputRow getRow(int i) {
		return this.rowArray.get(i);
	}

	public void setFlowTop(boolean isFlowTop) {
		this.isFlowTop = isFlowTop;
	}

	public boolean isFlowTop() {
		return this.isFlowTop;
	}

	public boolean hasLockColumn() {
		return this.lockColumn != null;
	}

	/**
	 * Returns the columns from the first one up to and including the first locked column: for A,
	 * B(locked), C this gives A and B. Returns null, not an empty list, when no column is locked.
	 */
	public List<OutputColumn> getLockedColumns() {
		if (!hasLockColumn()) {
			return null;
		}
		ArrayList<OutputColumn> columnArray = new ArrayList<OutputColumn>();
		for (OutputColumn column : this.columnArray) {
			columnArray.add(column);
			if (column.isLock()) {
				break;
			}
		}
		return columnArray;
	}

	/**
	 * Without a lock every column is returned. With one, only the non-locked columns after the
	 * first locked column are returned: A, B(locked), C gives C.
	 */
	public List<OutputColumn> getUnLockedColumns() {
		boolean add = !hasLockColumn();
		ArrayList<OutputColumn> columnArray = new ArrayList<OutputColumn>();
		for (OutputColumn column : this.columnArray) {
			if (column.isLock()) {
				add = true;
			} else {
				if (add) {
					columnArray.add(column);
				}
			}
		}
		return columnArray;
	}

	public int indexof(OutputColumn column) {
		return this.columnArray.indexOf(column);
	}

	public void setForceClip(boolean forceClip) {
		this.forceClip = forceClip;
	}

	public boolean isForceClip() {
		return this.forceClip;
	}

	public void setLeftIndex(int leftIndex) {
		this.leftIndex = leftIndex;
	}

	public int getLeftIndex() {
		return this.leftIndex;
	}

	public void setTopIndex(int topIndex) {
		this.topIndex = topIndex;
	}

	public int getTopIndex() {
		return this.topIndex;
	}

	public void setRightIndex(int rightIndex) {
		this.rightIndex = rightIndex;
	}

	public int getRightIndex() {
		return this.rightIndex;
	}

	public void setBottomIndex(int bottomIndex) {
		this.bottomIndex = bottomIndex;
	}

	public int getBottomIndex() {
		return this.bottomIndex;
	}

	/**
	 * With forceClip, five columns, leftIndex 1 and rightIndex 3 sum the widths of columns 1 to 3.
	 * A rightIndex past the end is cut to the last column, and the default -1 leaves the range
	 * empty, giving 0.
	 */
	public int getContentWidth() {
		int re = 0;

		int startIndex = 0;
		int endIndex = this.columnArray.size() - 1;
		if (this.forceClip) {
			startIndex = Math.max(this.leftIndex, 0);
			endIndex = Math.min(this.rightIndex, endIndex);
		}
		for (int index = startIndex; index <= endIndex; index++) {
			OutputColumn column = this.columnArray.get(index);
			re += column.getWidth();
		}

		return re;
	}

	/**
	 * Uses the same scheme as getContentWidth, with topIndex and bottomIndex over the rows' own
	 * heights.
	 */
	public int getContentHeight() {
		int re = 0;

		int startIndex = 0;
		int endIndex = this.rowArray.size() - 1;
		if (this.forceClip) {
			startIndex = Math.max(this.topIndex, 0);
			endIndex = Math.min(this.bottomIndex, endIndex);
		}
		for (int index = startIndex; index <= endIndex; index++) {
			OutputRow row = this.rowArray.get(index);
			re += row.getHeight();
		}

		return re;
	}

	public OutputSection clone() {
		OutputSection clone = new OutputSection();

		if (this.columnArray != null) {
			for (OutputColumn column : this.columnArray) {
				clone.addColumn(column.clone());
			}
		}

		if (this.rowArray != null) {
			for (OutputRow row : this.rowArray) {
				clone.addRow(row.clone());
			}
		}

		clone.setFlowTop(this.isFlowTop);
		clone.setForceClip(this.forceClip);
		clone.setLeftIndex(this.leftIndex);
		clone.setTopIndex(this.topIndex);
		clone.setRightIndex(this.rightIndex);
		clone.setBottomIndex(this.bottomIndex);

		return clone;
	}

	// 转换成JSON对象
	public JSONObject toJSON() throws Exception {
		JSONObject jso = new JSONObject();
		if (this.columnArray != null) {

			JSONArray jsa = new JSONArray();
			for (OutputColumn column : this.columnArray) {
				jsa.put(column.toJSON());
			}
			jso.put("columns", jsa);
		}

		if (this.rowArray != null) {
			JSONArray jsa = new JSONArray();
			for (OutputRow row : this.rowArray) {
				jsa.put(row.toJSON());
			}
			jso.put("rows", jsa);
		}

		jso.put("isFlowTop", this.isFlowTop);
		jso.put("forceClip", this.forceClip);
		jso.put("leftIndex", this.leftIndex);
		jso.put("topIndex", this.topIndex);
		jso.put("rightIndex", this.rightIndex);
		jso.put("bottomIndex", this.bottomIndex);
		return jso;
	}

	public void fromJSON(JSONObject jso) throws Exception {
		JSONArray jsa = jso.optJSONArray("columns");
		if (jsa != null) {
			int count = jsa.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsoTmp = jsa.getJSONObject(i);
				OutputColumn column = new OutputColumn();
				column.fromJSON(jsoTmp);
				// Goes through addColumn so that lockColumn is set for a locked column; rows are
				// added directly because they carry no such state.
				this.addColumn(column);
			}
		}
		jsa = jso.optJSONArray("rows");
		if (jsa != null) {
			int count = jsa.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsoTmp = jsa.getJSONObject(i);
				OutputRow row = new OutputRow();
				row.fromJSON(jsoTmp);
				this.rowArray.add(row);
			}
		}
        // A missing isFlowTop reads as false and missing indexes read as 0, not the constructor
        // defaults of true and -1.
        this.isFlowTop = jso.optBoolean("isFlowTop");
        this.forceClip = jso.optBoolean("forceClip");
        this.leftIndex = jso.optInt("leftIndex");
        this.topIndex = jso.optInt("topIndex");
        this.rightIndex = jso.optInt("rightIndex");
        this.bottomIndex = jso.optInt("bottomIndex");
	}
}
