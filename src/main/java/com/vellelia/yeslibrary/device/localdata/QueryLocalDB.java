/*
 * Runs a raw SQL query and copies the cursor into a DataTable, one appended row per cursor row.
 * Ordinary columns become visible VARCHAR columns. The local bookkeeping columns _state, _pid and
 * _id are kept out of the visible columns and go into each row's local info. _state also becomes
 * the row's state.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataType;

import java.util.concurrent.Callable;

public class QueryLocalDB implements Callable<DataTable> {
	final SQLiteDatabase database;
	final String sql;
	final Object[] paras;

	public QueryLocalDB(SQLiteDatabase database, String sql, Object[] paras) {
		this.database = database;
		this.sql = sql;
		this.paras = paras;
	}

	@Override
	public DataTable call() {
		// The parameters are copied element by element into a new array before the query; a null
		// paras array fails here.
		Object[] newparas = new Object[this.paras.length];
		for (int i = 0; i < newparas.length; i++) {
			newparas[i] = paras[i];
		}
		Cursor mCursor = DBUtils.rawQuery(database, sql, newparas);
		try {

		DataTable dataTable = new DataTable();
		
		int columnCount = mCursor.getColumnCount();
		
		// Skipping the three bookkeeping columns keeps the visible columns aligned with the stored
		// business fields.
		for (int i = 0; i < columnCount; i++) {
			String columnname = mCursor.getColumnName(i);
			if ("_state".equals(columnname)) {
				continue;
			}else if ("_pid".equals(columnname)){
				continue;
			}else if ("_id".equals(columnname)){
				continue;
			}
			// Every value is read as a string (below), so each column takes the string type.
			dataTable.addColumn(new ColumnInfo(columnname, DataType.VARCHAR));
		}
		
		// moveToFirst returning false, as for an empty result, leaves a table that has columns but
		// no rows.
		if (mCursor.moveToFirst()) {
			do {
				dataTable.append();
				for (int i = 0; i < columnCount; i++) {
					String columnName = mCursor.getColumnName(i);
					switch (columnName) {
						case "_state":
							dataTable.putLocalInfo("_state", mCursor.getInt(i));
							break;
						case "_pid":
							dataTable.putLocalInfo("_pid", mCursor.getLong(i));
							break;
						case "_id":
							dataTable.putLocalInfo("_id", mCursor.getLong(i));
							break;
						default:
							String value = mCursor.getString(i);
							dataTable.setObject(columnName, value);
							break;
					}
				}
				// Looked up by name, so a query that does not select _state leaves the row state
				// untouched.
				int stateIndex = mCursor.getColumnIndex("_state");
				if (stateIndex != -1) {
					int state = mCursor.getInt(stateIndex);
					dataTable.setState(state);
				}
			} while (mCursor.moveToNext());
		}
		return dataTable;
		} finally {
			// Closed even when building the table throws.
			mCursor.close();
		}
	}
}
