/*
 * Forwards inserts, deletes and clears made on a group row to the grid's detail row. The detail
 * row applies them and passes them back to its group rows through the two-argument overloads, so
 * these one-argument calls do not call themselves again.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class GridGroupRow extends GridRow {
    public GridGroupRow(MetaGridRow meta, IForm form, @Nullable IListComponent list) {
        super(meta, form, list);
    }

    @Override
    public int insertRow(int index) {
        return grid.detailRow.insertRow(index);
    }

    @Override
    public void deleteRow(int index) {
        grid.detailRow.deleteRow(index);
    }

    @Override
    public void clear() {
        grid.detailRow.clear();
    }
}
