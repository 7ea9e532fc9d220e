package com.vellelia.yeslibrary.device.localdata;

import com.vellelia.yeslibrary.common.datatable.ColumnInfo;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an empty DataTable for a MetaTable plus the database columns to select. Callers read
 * dataTable, columns and dataColumnIndex after run().
 */
public class InitLoadDataTable implements Runnable {
    private final MetaTable metaTable;
    private final boolean isEntity;
    DataTable dataTable;
    String[] columns;
    DBColumnInfo[] dataColumnIndex;

    InitLoadDataTable(MetaTable metaTable) {
        this.metaTable = metaTable;
        this.isEntity = true;
    }

    InitLoadDataTable(MetaTable metaTable, boolean isEntity) {
        this.metaTable = metaTable;
        this.isEntity = isEntity;
    }

    @Override
    public void run() {
        String key = this.metaTable.getKey();
        this.dataTable = new DataTable();
        this.dataTable.setKey(key);

        List<String> columns = new ArrayList<>();

        // Entity tables select _id, _pid and _state first, so their data columns start at cursor
        // index 3.
        if (isEntity) {
            columns.add("_id");
            columns.add("_pid");
            columns.add("_state");
        }
        List<DBColumnInfo> dataColumnIndex = new ArrayList<DBColumnInfo>();
        int columnIndex = 0;
        for (MetaColumn metaColumn : this.metaTable) {
            this.dataTable.addColumn(new ColumnInfo(metaColumn.getKey(), metaColumn.getDataType()));
            // Non-persisted entity columns stay in the DataTable but are not selected. columnIndex
            // still counts them, so columnIndex remains the DataTable position. For example, with
            // A (persisted), B (not) and C (persisted), columns is [_id,_pid,_state,A,C] and the
            // indexes are A→0, C→2.
            if (!isEntity || metaColumn.isPersist()) {
                columns.add(metaColumn.getBindingDBColumnName());
                dataColumnIndex.add(new DBColumnInfo(metaColumn.getBindingDBColumnName(), columnIndex, metaColumn.getDataType()));
            }
            columnIndex++;
        }
        this.columns = columns.toArray(new String[0]);
        this.dataColumnIndex = dataColumnIndex.toArray(new DBColumnInfo[0]);
    }
}
