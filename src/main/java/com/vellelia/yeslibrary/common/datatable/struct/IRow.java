package com.vellelia.yeslibrary.common.datatable.struct;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The base of a data table row: its RowState and the members a table reads on every row.
 */
public abstract class IRow {
	/**
	 * A RowState code; NORMAL until a subclass sets it.
	 */
	protected int rowState = RowState.NORMAL;

	public int getState() {
		return rowState;
	}

	public boolean isNew() {
		return rowState == RowState.NEW;
	}

	public boolean isDeleted() {
		return rowState == RowState.DELETED;
	}

	/**
	 * Marks the row deleted; its values stay, so it can still be written out as a deletion.
	 */
	public void setDeleted() {
		rowState = RowState.DELETED;
	}

	public abstract int getBookmark();

	public abstract int getParentBookmark();

	public abstract Object getObject(int index);

	public abstract void writeExternal(ObjectOutput out) throws IOException;

	public abstract void readExternal(ObjectInput in) throws IOException, ClassNotFoundException;
}
