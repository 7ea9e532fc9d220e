/*
 * Keeps a table's column definitions in two views that must agree: a Vector ordered by position,
 * and a HashMapIgnoreCase from column key to the same ColumnInfo objects. addColumn and
 * removeColumn update both views and renumber every column after the change point, so each
 * ColumnInfo's stored index equals its slot in the Vector. Key lookups go through the map and
 * positional lookups through the Vector. Row and DataTableUtil read column positions and
 * DataTypeActions through this class.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.HashMapIgnoreCase;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Vector;

public class DataTableMetaData implements Externalizable {
	private HashMapIgnoreCase<ColumnInfo> tableColumnMap = null;
	private Vector<ColumnInfo> tableColumns = new Vector<ColumnInfo>();
	
	public DataTableMetaData() {
		super();
		tableColumnMap = new HashMapIgnoreCase<ColumnInfo>();
	}

	public void addColumn(ColumnInfo columnInfo) throws StructException {
		// Uses the current column count as the index, which appends the column at the end.
		addColumn(this.tableColumns.size(), columnInfo);
	}
	
	public boolean constains(String esAlias){
		return this.tableColumnMap.containsKey(esAlias);
	}

	/**
	 * A key that is already present throws StructException COLUMN_ERROR before anything changes.
	 * An index outside 0..size makes Vector.add throw before the map is updated.
	 */
	public void addColumn(int columnIndex, ColumnInfo columnInfo) throws StructException {
		String esInfo = columnInfo.getColumnKey();
		ColumnInfo tmp = this.tableColumnMap.get(esInfo);
		if (tmp != null) {
			throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError, Arrays.asList(new String[] { esInfo })));
		}

		columnInfo.setColumnIndex(columnIndex);
		this.tableColumns.add(columnIndex, columnInfo);
		this.tableColumnMap.put(columnInfo.getColumnKey(), columnInfo);
		// 重新编址
		for (int i = columnIndex; i < this.tableColumns.size() - 1; i++) {
			// Shifts every column after the insert point up by one. Example: A(0), B(1) with C
			// inserted at 0 gives C, A, B, and the loop sets A to 1 and B to 2.
			ColumnInfo ci = this.tableColumns.get(i + 1);
			ci.setColumnIndex(i + 1);
		}
	}

	/**
	 * An unknown key returns silently. A known key is removed from the map first, then from the
	 * Vector at its stored index.
	 */
	public void removeColumn(String esAlias) {
		ColumnInfo esInfo = tableColumnMap.remove(esAlias);
		if (esInfo == null) {
			return;
		}

		int columnIndex = esInfo.getColumnIndex();
		// 重新编址
		this.tableColumns.remove(columnIndex);
		// Removal shifts the later columns left, so they are renumbered from the removed slot.
		// Example: A(0), B(1), C(2) with B removed gives C index 1.
		int columnCount = this.tableColumns.size();
		for (int i = columnIndex; i < columnCount; i++) {
			ColumnInfo ci = this.tableColumns.get(i);
			ci.setColumnIndex(i);
		}
	}

	void clear() {
		tableColumns.clear();
		tableColumnMap.clear();
	}

	/**
	 * Returns -1 for an unknown key instead of throwing.
	 */
	public int findColumnIndexByKey(String id) {
		ColumnInfo esInfo = tableColumnMap.get(id);
		if (esInfo != null) {
			return esInfo.getColumnIndex();
		} else {
			return -1;
		}
	}
	
	public int impl_findColumnIndexByKey(String id) {
		ColumnInfo esInfo = tableColumnMap.get(id);
		if (esInfo != null) {
			return esInfo.getColumnIndex();
		} else {
			return -1;
		}
	}

	/**
	 * Unlike findColumnIndexByKey, an unknown key throws StructException COLUMN_ERROR.
	 */
	public ColumnInfo getColumnInfo(String id) throws StructException {
		ColumnInfo esInfo = tableColumnMap.get(id);
		if (esInfo == null) {
			throw new StructException(StructException.COLUMN_ERROR, new ErrorInfo(R.string.ColumnError, Arrays.asList(new String[] { id })));
		}
		return esInfo;
	}

	/**
	 * An index outside 0..count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public ColumnInfo getColumnInfo(int index) {
		return this.tableColumns.elementAt(index);
	}

	/**
	 * Fills both views directly and bypasses addColumn. Indexes are copied from the originals
	 * rather than recomputed, and the duplicate-key check is skipped.
	 */
	public DataTableMetaData deepClone() {
		DataTableMetaData newDataTableMetaData = new DataTableMetaData();
		for (ColumnInfo oldColumnInfo : this.tableColumns) {
			ColumnInfo newColumnInfo = oldColumnInfo.deepClone();
			newDataTableMetaData.tableColumns.add(newColumnInfo);
			newDataTableMetaData.tableColumnMap.put(oldColumnInfo.getColumnKey(), newColumnInfo);
		}
		return newDataTableMetaData;
	}

	public int getColumnCount() {
		return tableColumns.size();
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
	}

}
