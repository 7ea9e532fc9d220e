/*
 * Keeps the selected data index of one detail row and redraws the rows whose selection state
 * changes. A new position is stored first. If the grid has a view, the previous and the new row
 * are then rebound through the grid's view index map. Selecting the row that is already selected
 * returns false and notifies nothing.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

class GridDetailSelectManager implements IListSelectManager {
    private Integer selectPosition = null;
    private final GridDetailRow comp;

    GridDetailSelectManager(GridDetailRow comp) {
        this.comp = comp;

    }

    @Override
    public Integer getSelectPosition() {
        return selectPosition;
    }

    @Override
    public boolean setSelectPosition(int position) {
        // Integer and int compare by value here, so re-selecting row 5 when 5 is selected returns
        // false.
        if (selectPosition != null && selectPosition == position) {
            return false;
        }
        // old data
        Integer lastSelectPosition = selectPosition;
        // set data
        selectPosition = position;
        // Without a view implementation the position is still stored and true is returned; nothing
        // is notified.
        IRecyclerViewImpl grid = comp.grid.getImpl();
        if (grid != null) {
            RecyclerView.Adapter adapter = grid.getAdapter();
            GridIndexMap map = comp.grid.viewIndexMap;
            if (lastSelectPosition != null) {
                // Data indices are turned into adapter positions through the grid's view index map
                // before each rebind.
                adapter.notifyItemChanged(map.getViewRowIndex(comp, lastSelectPosition));
            }
            adapter.notifyItemChanged(map.getViewRowIndex(comp, position));
        }
        return true;
    }
}
