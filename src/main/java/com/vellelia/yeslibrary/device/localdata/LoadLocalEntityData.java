/*
 * Builds a Document for one entity record from local SQLite tables. call loads the main table by
 * SOID, or every main row when the ID is -1, and fails if nothing is found. It sets the document's
 * state from those rows, and for non-new rows also its version fields. Every other table is then
 * loaded by _pid equal to the main row's _id: head tables through a short-lived cursor, detail
 * tables through cursors kept in a shared map, so a child detail table can match its rows to its
 * parent's. The remaining cursors are closed once all tables are loaded.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class LoadLocalEntityData implements Callable<Document> {

    private final Context context;
    final SQLiteDatabase database;
    private final MetaDataObject dataObject;
    private final long ID;

    LoadLocalEntityData(Context context, SQLiteDatabase database, MetaDataObject dataObject, long ID) {
        this.context = context;
        this.database = database;
        this.dataObject = dataObject;
        this.ID = ID;
    }

    @Override
    public Document call() {
        // Only primary type 0 is accepted; virtual type 1 objects are loaded by
        // LoadLocalVirtualData.
        if (this.dataObject.getPrimaryType() != 0) {
            throw new RuntimeException("load加载不能加载非实体表");
        }
        Document document = new Document(dataObject, ID);
        MetaTableCollection tables = dataObject.getTableCollection();
        if (tables == null || tables.size() == 0) {
            return document;
        }
        Map<String, Cursor> map = new HashMap<>();
        String mainTableKey = dataObject.getMainTableKey();
        this.loadMainTable(document, map, tables.get(mainTableKey));
        Cursor mainCursor = map.get(mainTableKey);
        for (MetaTable table : tables) {
            // loadMainTable leaves its cursor on the first row, so getLong(0) is that row's _id;
            // the main table itself returns early because the document already holds it.
            this.loadOtherTable(document, map, tables, table, mainCursor != null ? mainCursor.getLong(0) : null);
        }
        // Closes the main cursor and every detail cursor; head cursors were closed as soon as they
        // were read.
        for (Cursor cursor : map.values()) {
            cursor.close();
        }
        return document;
    }

    private void loadMainTable(Document document, Map<String, Cursor> map, MetaTable table) {
        String tableKey = table.getKey();
        final InitLoadDataTable load = new InitLoadDataTable(table);
        load.run();
        final DataTable dataTable = load.dataTable;
        document.add(tableKey, dataTable);
        String tableName = table.getBindingDBTableName();
        Cursor cursor;
        // An ID of -1 selects every row of the main table instead of filtering by SOID.
        if (ID != -1) {
            cursor = DBUtils.query(
                    database,
                    tableName,
                    load.columns,
                    "SOID=?",
                    new Object[]{ID});
        } else {
            cursor = DBUtils.query(
                    database,
                    tableName,
                    load.columns,
                    null,
                    null);
        }
        this.loadIO(load.dataColumnIndex, cursor, dataTable, null, null);
        // An empty main table is an error, so later code can rely on at least one row and on this
        // cursor being in the map.
        if (dataTable.size() == 0) {
            cursor.close();
            throw new RuntimeException("数据表" + table.getKey() + "没有本地数据");
        }
        map.put(tableKey, cursor);
        dataTable.first();
        // The document state comes from the last loaded row's _state: NORMAL, MODIFIED and DELETED
        // mark it normal and copy DVERID, POID and VERID, while NEW marks it new without version
        // fields.
        switch (dataTable.getState(dataTable.size() - 1)) {
            case RowState.NORMAL:
            case RowState.MODIFIED:
            case RowState.DELETED:
                document.setNormal();
                document.setDVERID(dataTable.getInt("DVERID"));
                document.setPOID(dataTable.getLong("POID"));
                document.setVERID(dataTable.getInt("VERID"));
                break;
            case RowState.NEW:
                document.setNew();
                break;
        }
        // loadIO leaves the cursor past its last row, so it is rewound for call to read the _id.
        cursor.moveToFirst();
    }

    private void loadOtherTable(Document document, Map<String, Cursor> map, MetaTableCollection tables, MetaTable table, Long mainValue) {
        String tableKey = table.getKey();
        // A table already in the document was loaded before, either as the main table or as a
        // parent reached by recursion, so it is not loaded twice.
        if (document.get(tableKey) != null) {
            return;
        }
        String tableName = table.getBindingDBTableName();
        String parentKey = table.getParentKey();

        final InitLoadDataTable load = new InitLoadDataTable(table);
        load.run();
        final DataTable dataTable = load.dataTable;
        // The empty table is added before the mainValue check, so every table appears in the
        // document even when no rows are read.
        document.add(tableKey, dataTable);
        if (mainValue == null) {
            return;
        }
        switch (table.getTableMode()) {
            case TableMode.HEAD: {
                Cursor cursor = DBUtils.query(
                        database,
                        tableName,
                        load.columns,
                        String.format("%s=?", "_pid"),
                        new Object[]{mainValue});
                this.loadIO(load.dataColumnIndex, cursor, dataTable, null, null);
                cursor.close();
                if (dataTable.size() == 0) {
                    // A head table always ends with at least one row: with no stored data, one
                    // blank row is appended.
                    dataTable.append();
                }
                break;
            }
            case TableMode.DETAIL: {
                String whereClause = String.format("%s=?", "_pid");
                // Sorted by _pid then _id, the order that loadIO's forward-only parent matching
                // expects.
                Cursor cursor = DBUtils.query(
                        database,
                        tableName,
                        load.columns,
                        whereClause,
                        new Object[]{"" + mainValue},
                        null,
                        null,
                        String.format("%s,%s", "_pid", "_id"));
                // The cursor stays open in the map so a detail table that names this one as its
                // parent can match against it.
                map.put(tableKey, cursor);
                if (TextUtils.isEmpty(parentKey)) {
                    this.loadIO(load.dataColumnIndex, cursor, dataTable, null, null);
                } else {
                    // Loads the parent first, which does nothing if it is already loaded. A parent
                    // cursor is found only for the main table or a detail table, because head
                    // cursors are closed and never stored; with no cursor, loadIO sets no parent
                    // bookmarks.
                    loadOtherTable(document, map, tables, tables.get(parentKey), mainValue);
                    Cursor mainCursor = map.get(parentKey);
                    DataTable parent = document.get(parentKey);
                    this.loadIO(load.dataColumnIndex, cursor, dataTable, mainCursor, parent);
                }
                break;
            }
            default:
                throw new RuntimeException(String.format("数据源%s=>表%s=>TableMode属性未定义", dataObject.getKey(), table.getKey()));
        }
    }

    /**
     * With a parent, parentIndex only moves forward. Child rows must therefore arrive in the same
     * order as their parents' rows, and parent cursor row n must match parent DataTable row n. For
     * example, parent _ids [10,11] and child _pids [10,10,11] give parent bookmarks 0, 0, 1.
     */
    private void loadIO(DBColumnInfo[] dataColumnIndex, Cursor cursor, DataTable dataTable, Cursor parentCursor, DataTable parentTable) {
        // position in the parent cursor, or -1 when rows have no parent table
        int parentIndex = -1;
        if (parentCursor != null && parentTable != null) {
            parentIndex = 0;
        }
        if (cursor.moveToFirst()) {
            do {
                dataTable.append();
                long rowID = cursor.getLong(0);
                long rowParentID = cursor.getLong(1);
                int rowState = cursor.getInt(2);
                dataTable.putLocalInfo("_id", rowID);
                dataTable.putLocalInfo("_pid", rowParentID);
                if (parentIndex >= 0) {
                    // Returns to the last matched parent row, then advances until a parent _id
                    // equals this row's _pid.
                    parentCursor.moveToPosition(parentIndex);
                    while (rowParentID != parentCursor.getLong(0)) {
                        parentIndex++;
                        parentCursor.moveToPosition(parentIndex);
                    }
                    dataTable.setParentBookmark(parentTable.getBookmark(parentIndex));
                }
                // Cursor columns 0 to 2 are _id, _pid and _state, so data column i is read at
                // index 3 + i and written to its DataTable position.
                for (int i = 0; i < dataColumnIndex.length; i++) {
                    Object value = DBUtils.db2DataTable(dataColumnIndex[i].dataType, cursor, 3 + i);
                    dataTable.setObject(dataColumnIndex[i].columnIndex, value);
                }
                // The state is applied after the values, so the row ends with the stored _state.
                dataTable.setState(rowState);
            }
            while (cursor.moveToNext());
        }
    }
}
