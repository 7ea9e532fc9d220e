/*
 * Deletes one data object's rows from its local tables. It first finds the main-table row whose
 * SOID equals the given id. Then it walks every other table, collecting the child _id values by
 * following _pid links down from that row, and a parent table is resolved first by recursion. Only
 * after every id is collected are the rows deleted, so the lookups still find their parent rows.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 清理表数据
 */
public class ClearLocalData implements Callable<Void>, SysDBConfig {

	/**
	 * Index 0 is _id, the only column that is read.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "_pid" };
	private final long ID;
	private final boolean transaction;
	final SQLiteDatabase database;
	private final MetaDataObject dataObject;

	ClearLocalData(SQLiteDatabase database, MetaDataObject dataObject, long id) {
		this.database = database;
		this.dataObject = dataObject;
		this.ID = id;
		// If the caller already holds a transaction, call neither begins nor commits one, so its
		// deletes join the caller's work.
		this.transaction = database.inTransaction();
	}

	@Override
	public Void call() {
		MetaTableCollection coll = dataObject.getTableCollection();
		try {
			if (!this.transaction) {
				this.database.beginTransaction();
			}

			HashMap<String, List<Long>> rowSetMap = new HashMap<>();

			// 清理主表
			clearMain(rowSetMap);
			// An empty map means there is no main row for this SOID, so nothing is deleted.
			if (rowSetMap.isEmpty()) {
				// 空数据则未找到指定ID数据
				return null;
			}

			// 逐个清理子表数据
			Iterator<MetaTable> iter = coll.iterator();
			while (iter.hasNext()) {
				MetaTable table = iter.next();
				// This skips tables already collected, which are the main table and any parent
				// filled in earlier by recursion.
				if (rowSetMap.containsKey(table.getKey())) {
					continue;
				}
				clearTable(coll, rowSetMap, table);
			}

			// 清空表数据
			deleteTable(rowSetMap);

			// 自然提交
			if (!this.transaction) {
				this.database.setTransactionSuccessful();
			}
		} finally {
			if (!this.transaction) {
				this.database.endTransaction();
			}
		}

		return null;
	}

	// 删除主表数据
	private void clearMain(Map<String, List<Long>> rowSetMap) {
		String mainKey = dataObject.getMainTableKey();
		MetaTable table = dataObject.getTable(mainKey);
		Object[] args = new Object[] { ID };
		Cursor cursor = DBUtils.query(this.database, table.getBindingDBTableName(), COLUMNS, " SOID = ? ", args);
		if (!cursor.moveToFirst()) {
			// 数据不存在
			cursor.close();
			return;
		}
		
		List<Long> idSet = new ArrayList<>();
		// Only the first row that matches SOID is taken as the main row.
		long rid = cursor.getLong(0);
		idSet.add(rid);
		rowSetMap.put(mainKey, idSet);
		cursor.close();
	}

	// 清理表信息
	private void clearTable(MetaTableCollection coll, Map<String, List<Long>> mainRowSet, MetaTable table) {
		// 父表数据
		String pk = table.getParentKey();
		// A table with no parent key is treated as a direct child of the main table.
		if (TextUtils.isEmpty(pk)) {
			pk = dataObject.getMainTableKey();
		}
		
		List<Long> parentSet = mainRowSet.get(pk);
		// If the parent has not been collected yet, the recursion fills it first; this reaches as
		// deep as the tables are nested.
		if (parentSet == null) {
			// 父表依然不存在, 递归处理
			MetaTable parentTable = coll.get(pk);
			clearTable(coll, mainRowSet, parentTable);
			parentSet = mainRowSet.get(pk);
		}
		// 查询对应表的 _id
		List<Long> subset = new ArrayList<>();
		
		for (Long prid : parentSet) {
			String tableName = table.getBindingDBTableName();
			String where = String.format("%s=?", "_pid");
			Cursor cursor = DBUtils.query(this.database, tableName, COLUMNS, where, new Object[] { prid });
			if (cursor.moveToFirst()) {
				do {
					subset.add(cursor.getLong(0));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		// All child ids of all parent rows gather in one list under this table's key. If the
		// parent has no rows, the entry is an empty list.
		mainRowSet.put(table.getKey(), subset);

	}

	// 删除表中数据
	private void deleteTable(Map<String, List<Long>> rowSetMap) {
		// Each id gets its own delete; for example, {main:[7], detail:[10,11]} runs three deletes
		// of the form "_id=N".
		String where = String.format("%s=?", "_id");
		Object[] args = new Object[1];

		for (Map.Entry<String, List<Long>> entry : rowSetMap.entrySet()) {
			for (Long id : entry.getValue()) {
				args[0] = id;
				MetaTable mt = dataObject.getTable(entry.getKey());
				DBUtils.delete(database, mt.getBindingDBTableName(), where, args);
			}
		}
	}

}
