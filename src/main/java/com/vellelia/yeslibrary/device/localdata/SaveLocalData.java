/*
 * Writes a Document into local SQLite tables. The main table is saved first, and then each HEAD or
 * DETAIL table is saved; a detail with a parent key saves its parent first so that the parent's
 * local _id exists. saveIO deletes rows that are marked DELETED and were stored before. It inserts
 * new rows with the table's id seed plus one and updates the rest by _id. SaveInfo carries
 * main-row ids and saved table keys between steps. The work joins the caller's transaction when
 * one is open; otherwise it runs in its own transaction.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;

public class SaveLocalData implements Callable<Document>, SysDBConfig {
	final Document saveDoc;
	final MetaDataObject dataObject;
	final SQLiteDatabase database;
	/**
	 * Captured at construction; only a call that did not start inside a transaction begins,
	 * commits and ends its own.
	 */
	final boolean transaction;

	public SaveLocalData(SQLiteDatabase database, MetaDataObject dataObject, Document saveDoc) {
		this.saveDoc = saveDoc;
		this.dataObject = dataObject;
		this.database = database;
		this.transaction = database.inTransaction();
	}

	@Override
	public Document call() throws Exception {

		MetaTableCollection metaTableCollection = dataObject.getTableCollection();
		// With no tables nothing is written and null is returned instead of the document.
		if (metaTableCollection == null || metaTableCollection.size() == 0) {
			return null;
		}
		try {
			if (!transaction) {
				database.beginTransaction();
			}
			SaveInfo saveContext = new SaveInfo();
			// The main table is saved first so that mainIDs (main SOID to local _id) is filled
			// before any child table needs its _pid.
			saveMainTable(saveContext);
			for (MetaTable table : metaTableCollection) {
				saveTable(saveDoc, saveContext, metaTableCollection, table); // 子表保存
			}
			if (!transaction) {
				database.setTransactionSuccessful();
			}
		} finally {
			if (!transaction) {
				database.endTransaction();
			}
		}
		return saveDoc;
	}

	private void saveMainTable(SaveInfo saveInfo) {
		String mainTableKey = dataObject.getMainTableKey();
		if (mainTableKey == null || mainTableKey.isEmpty()) {
			return;
		} else {
			MetaTable metaTable = dataObject.getTable(mainTableKey);

			DataTable dataTable = saveDoc.get(metaTable.getKey());

			DBColumnInfo[] dbcis = getColumnInfo(metaTable, dataTable);

			// An empty main table returns before its key enters saveSet, so the loop in call
			// visits it again through saveTable.
			if (!dataTable.first()) {
				return;
			}

			saveIO(metaTable.getBindingDBTableName(), dbcis, dataTable, null, null, true);

			dataTable.beforeFirst();
			while (dataTable.next()) {
				// Each row's SOID is mapped to the _id stored in local info at row 0; saveIO has
				// just assigned that _id if the row was new.
				saveInfo.mainIDs.put(dataTable.getLong("SOID"), (Long) dataTable.getLocalInfo(0, "_id"));
			}

			saveInfo.saveSet.add(mainTableKey);

		}
	}

	private void saveTable(Document saveDoc, SaveInfo saveInfo, MetaTableCollection metaTableCollection, MetaTable metaTable) {
		String key = metaTable.getKey();

		// Guards against saving a table twice, once as a parent through recursion and once from
		// the loop.
		if (saveInfo.saveSet.contains(key)) {
			return;
		}
		DataTable dataTable = saveDoc.get(key);

		DBColumnInfo[] dbColumnInfos = getColumnInfo(metaTable, dataTable);

		String tableName = metaTable.getBindingDBTableName();
		String parentKey = metaTable.getParentKey();
		switch (metaTable.getTableMode()) {
			case TableMode.HEAD:
				if (dataTable.first()) {

					saveIO(tableName, dbColumnInfos, dataTable, saveInfo.mainIDs, null, false);
					saveInfo.saveSet.add(tableName);
				}
				break;
			case TableMode.DETAIL:
				// A detail without a parent key is linked to the main row through mainIDs.
				// Otherwise its parent table is saved first, so each child row can read its
				// parent's local _id.
				if (TextUtils.isEmpty(parentKey)) {

					saveIO(tableName, dbColumnInfos, dataTable, saveInfo.mainIDs, null, false);
				} else {
					MetaTable parentMetaTable = metaTableCollection.get(parentKey);
					saveTable(this.saveDoc, saveInfo, metaTableCollection, parentMetaTable);
					saveIO(tableName, dbColumnInfos, dataTable, null, this.saveDoc.get(parentKey), false);
				}

				break;
			default:
				break;
		}
	}

	void saveIO(String tableName, DBColumnInfo[] columnInfos, DataTable saveTable, HashMap<Long, Long> mainIDs, DataTable parentTable, boolean isMainTable) {
		try {
			// Deleted rows are made visible so their local copies can be removed; a table that
			// rejects this is skipped over silently.
			saveTable.setShowDeleted(true);
		} catch (Throwable e) {

		}
		saveTable.beforeFirst();
		while (saveTable.next()) {
			int state = saveTable.getState();

			Long localID = (Long) saveTable.getLocalInfo("_id");
			// A deleted row with no local _id or no OID is not removed here. It falls through and
			// is written with its DELETED _state.
			boolean isDelete = (state == RowState.DELETED) && (localID != null) && (saveTable.getObject("OID") != null);
			if (isDelete) {
				DBUtils.delete(database, tableName, String.format("%s=?", "_id"), new String[] { localID.toString() });
				continue;
			}

			ContentValues contentValues = new ContentValues(columnInfos.length);
			contentValues.put("_state", state);

			for (int i = 0; i < columnInfos.length; i++) {
				String key = columnInfos[i].columnKey;
				Object data = saveTable.getObject(columnInfos[i].columnIndex);
				DBUtils.dataTable2DB(contentValues, key, columnInfos[i].dataType, data);
			}

			boolean insert = false;
			if (localID == null) {
				// For example, a seed of 41 gives _id 42; a main row without an SOID then takes
				// SOID -42, and the document OID also becomes -42.
				localID = DBUtils.getIDSeed(database, tableName) + 1L;
				contentValues.put("_id", localID);
				saveTable.putLocalInfo("_id", localID);
				insert = true;
				if (isMainTable) {

					if (contentValues.get("SOID") == null) {
						saveTable.setLong("SOID", -localID);
						contentValues.put("SOID", -localID);
						saveDoc.setOID(-localID);
					}
				}

				// A new row must not already carry a _pid; one that does aborts the save with a
				// RuntimeException.
				Long pid = (Long) saveTable.getLocalInfo("_pid");
				if (pid != null) {
					throw new RuntimeException();
				} else {
					// mainIDs is keyed by the document OID, so only rows of the document being
					// saved get its main _id as their _pid.
					if (!isMainTable && mainIDs != null && mainIDs.size() > 0) {
						Long oid = saveDoc.getOID();
						if (oid != null && mainIDs.containsKey(oid)) {
							long parentID = mainIDs.get(oid);
							contentValues.put("_pid", parentID);
							saveTable.putLocalInfo("_pid", parentID);
						}
					} else if (parentTable != null) {
						// The bookmark moves the parent table onto this row's parent, so the _id
						// read next belongs to that parent row.
						parentTable.setBookmark(saveTable.getParentBookmark());
						Long parentLocalID = (Long) parentTable.getLocalInfo("_id");
						saveTable.putLocalInfo("_pid", parentLocalID);
						contentValues.put("_pid", parentLocalID);
					}
				}
			}

			if (insert) {
				database.insert(tableName, null, contentValues);
			} else {
				DBUtils.update(database, tableName, contentValues, String.format("%s=?", "_id"), new String[] { localID.toString() });
			}
		}
		try {
			// Restores the normal view so later readers do not see deleted rows.
			saveTable.setShowDeleted(false);
		} catch (Throwable e) {

		}
	}

	/**
	 * Keeps only columns present in both the data table and the metadata and marked persist. Each
	 * kept entry pairs the DB column name with the column's index in the data table.
	 */
	DBColumnInfo[] getColumnInfo(MetaTable metaTable, DataTable dataTable) {
		DataTableMetaData dtm = dataTable.getMetaData();
		ArrayList<DBColumnInfo> dbcisList = new ArrayList<DBColumnInfo>();
		for (int i = 0; i < dtm.getColumnCount(); i++) {
			ColumnInfo ci = dtm.getColumnInfo(i);
			MetaColumn metaColumn = metaTable.get(ci.getColumnKey());
			if (metaColumn == null) {
				continue;
			}
			boolean persist = metaColumn.isPersist();
			if (!persist) {
				continue;
			}
			dbcisList.add(new DBColumnInfo(metaColumn.getBindingDBColumnName(), i, ci.getDataType()));

		}
		return dbcisList.toArray(new DBColumnInfo[dbcisList.size()]);
	}

	/**
	 * mainIDs maps the main row's SOID (the document OID) to local _id. saveSet holds the tables already written in this
	 * call.
	 */
	class SaveInfo {
		HashMap<Long, Long> mainIDs = new HashMap<Long, Long>();
		HashSet<String> saveSet = new HashSet<String>();
	}
}
