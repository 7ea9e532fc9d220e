/*
 * Group head or tail row with no data handling of its own: insert, delete and clear are forwarded
 * to the linked detail row, which updates its data, these group rows and the adapter.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class TableViewGroupRow extends TableViewRow {
    /**
     * Set through setDetailRow; every data operation here uses it, so it must be set before any of
     * them.
     */
    private TableViewDetailRow detailRow;

    public TableViewGroupRow(MetaTableRow meta, IForm form, @Nullable IListComponent listView) {
        super(meta, form, listView);
    }

    @Override
    public int insertRow(int index) {
        return detailRow.insertRow(index);
    }

    @Override
    public void deleteRow(int index) {
        detailRow.deleteRow(index);
    }

    @Override
    public void clear() {
        detailRow.clear();
    }

    void setDetailRow(TableViewDetailRow detailRow) {
        this.detailRow = detailRow;
    }
}
