/*
 * Removes one document, identified by its SOID, from the local SQLite tables that a MetaDataObject
 * describes. call first reads the main-table row, then searches every other table for rows whose
 * _pid equals that row's _id. Rows in state NEW are queued for a hard delete, and other rows are
 * rewritten with _state DELETED. The physical deletes run only after every table has been scanned.
 * All writes share one transaction, which is opened here unless the caller already holds one.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class DeleteLocalData implements Callable<Void>, SysDBConfig {

    final SQLiteDatabase database;
    final MetaDataObject dataObject;
    final long ID;
    final boolean transaction;
    /**
     * When true, deleteIO queues every child row for hard deletion whatever its state.
     */
    boolean isDelete;

    public DeleteLocalData(SQLiteDatabase database, MetaDataObject dataObject, long ID) {
        this.database = database;
        this.dataObject = dataObject;
        this.ID = ID;
        // Records whether the caller already opened a transaction; if so, call neither begins,
        // commits nor ends one, and the caller decides whether the writes persist.
        transaction = database.inTransaction();
    }

    @Override
    public Void call() throws Exception {

        DeleteContext context = new DeleteContext();
        MetaTableCollection tables = this.dataObject.getTableCollection();
        String mainTableKey = this.dataObject.getMainTableKey();
        try {
            if (!transaction) {
                database.beginTransaction();
            }
            // Must run first: it leaves the main table's cursor in context.map, which supplies the
            // parent _id below and also makes updataTable skip the main table.
            updataMainTable(context);

            Cursor mainCursor = context.map.get(mainTableKey);
            // If no row has this SOID, nothing else is touched and the empty transaction still
            // commits.
            if (mainCursor != null && mainCursor.moveToFirst()) {
                for (MetaTable table : tables) {
                    // Column 0 of COLUMNS is _id, so each table is searched for rows whose _pid is
                    // the main row's _id.
                    updataTable(context, tables, table, mainCursor.getLong(0));
                }
                // Hard deletes wait until every table has been scanned, so the scans read rows
                // before any are removed.
                deleteTable(context);
            }
            if (!transaction) {
                database.setTransactionSuccessful();
            }
        } finally {
            if (!transaction) {
                database.endTransaction();
            }
        }
        // Cursors stay open until the transaction has ended; they were kept in context.map so
        // updataTable could recognise tables already handled.
        for (Cursor cursor : context.map.values()) {
            cursor.close();
        }
        return null;
    }

    void updataMainTable(DeleteContext context) {
        String mainTableKey = this.dataObject.getMainTableKey();
        MetaTable mainTable = this.dataObject.getTable(mainTableKey);
        Object[] args = new Object[]{ID};
        // Reads COLUMNS, so index 0 is _id and index 2 is _state.
        final Cursor cursor = DBUtils.query(database, mainTable.getBindingDBTableName(), COLUMNS, " SOID = ? ", args);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        context.map.put(mainTable.getKey(), cursor);
        // a new row (state 1) is removed, any other is marked as deleted (state 3)
        if (cursor.getInt(2) == RowState.NEW) {
            // Only the first matching row's state picks the branch; a NEW row is queued by its _id
            // for deleteTable instead of being removed now.
            context.addDeleteID(mainTable.getBindingDBTableName(), cursor.getLong(0));
        } else {
            final ContentValues values = new ContentValues();
            values.put("_state", RowState.DELETED);
            // This update covers every row with this SOID, not only the first one read.
            DBUtils.update(database, mainTable.getBindingDBTableName(), values, " SOID = ? ", args);
        }
    }

    void updataTable(DeleteContext context, MetaTableCollection tables, MetaTable table, long value) {
        String key = table.getKey();
        // A cursor already in the map means the table was handled, which is how the main table
        // gets skipped.
        if (context.map.get(key) != null) {
            return;
        }
        String bindingDBTableName = table.getBindingDBTableName();
        String whereClause = String.format("%s=?", "_pid");
        final Cursor curosr = DBUtils.query(database, bindingDBTableName, COLUMNS, whereClause, new Object[]{value});
        if (curosr.moveToFirst()) {
            // The cursor stays open in the map and is closed by call.
            context.map.put(key, curosr);
            deleteIO(context, bindingDBTableName, curosr);
        } else {
            curosr.close();
        }
    }

    void deleteTable(DeleteContext context) {
        String whereClause = String.format("%s=?", "_id");
        String[] args = new String[1];
        // deleteMap keys are database table names, so each id is deleted from the table it was
        // read from, one statement per id.
        for (Map.Entry<String, List<Long>> entry : context.deleteMap.entrySet()) {
            List<Long> values = entry.getValue();
            for (Long value : values) {
                args[0] = value.toString();
                DBUtils.delete(database, entry.getKey(), whereClause, args);
            }
        }
    }

    void deleteIO(DeleteContext context, String bindingDBTableName, Cursor cursor) {
        String whereClause = String.format("%s=?", "_id");
        String[] args = new String[1];
        // Rewinds because the caller has already moved the cursor, and the do-while needs at least
        // one row, which the caller checked.
        cursor.moveToFirst();
        do {
            int state = cursor.getInt(2);
            if (isDelete || state == RowState.NEW) {
                context.addDeleteID(bindingDBTableName, cursor.getLong(0));
            } else {
                ContentValues values = new ContentValues();
                values.put("_state", RowState.DELETED);
                // Keyed by _id, so only this row changes, unlike the SOID-wide update of the main
                // table.
                args[0] = cursor.getLong(0) + "";
                DBUtils.update(database, bindingDBTableName, values, whereClause, args);
            }
        } while (cursor.moveToNext());
    }

    /**
     * Order matters: readers take _id from index 0, _pid from 1 and _state from 2.
     */
    static final String[] COLUMNS = new String[]{"_id", "_pid", "_state", "SOID", "OID",};

    /**
     * Per-call state: map holds one open cursor per processed table key, and deleteMap holds, per
     * database table name, the _ids waiting for hard deletion.
     */
    class DeleteContext {

        Map<String, Cursor> map = new HashMap<>();

        Map<String, List<Long>> deleteMap = new HashMap<>();

        /**
         * Creates the list the first time a table name is seen; ids keep the order in which they
         * were found.
         */
        void addDeleteID(String key, long id) {
            List<Long> ids = deleteMap.get(key);
            if (ids == null) {
                deleteMap.put(key, ids = new ArrayList<>());
            }
            ids.add(id);
        }
    }

}
