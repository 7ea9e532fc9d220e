/*
 * Merges a fetched page of rows into the form's existing table starting at startRow, or installs
 * the page as the table when the form has none.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.task.event.UIProcessUtil;

public class FilterTableJob extends QueryPageDataJob {

    private final IListComponent comp;

    public FilterTableJob(IListComponent component, String tableKey, int startRow, int pageSize) {
        super(component.getForm(), tableKey, startRow, pageSize);
        this.comp = component;
    }

    @Override
    public Object onPostExecute(DataTable dataTable) throws Exception {
        DataTable table = form.getTable(tableKey);
        int columnCount = dataTable.getMetaData().getColumnCount();
        int rowCount = dataTable.size();
        if (table != null) {
            for (int rIndex = 0; rIndex < rowCount; rIndex++) {
                int row = rIndex + startRow;
                // Rows past the table's end are inserted, using the index that insert returns. For
                // example, startRow 20 with 10 fetched rows into a 25-row table overwrites rows 20
                // to 24, inserts 25 to 29, and then calls listInsertRow for all ten.
                if (row >= table.size()) {
                    row = table.insert(row);
                }
                for (int cIndex = 0; cIndex < columnCount; cIndex++) {
                    // Columns are copied by position, so the page's column order has to match the
                    // table's.
                    table.setObject(row, cIndex, dataTable.getObject(rIndex, cIndex));
                }
            }
            form.setTable(tableKey, table);
            for (int i = startRow; i < startRow + rowCount; i++) {
                UIProcessUtil.listInsertRow(comp, i);
            }
        } else {
            form.setTable(tableKey, dataTable);
        }
        return super.onPostExecute(dataTable);
    }
}
