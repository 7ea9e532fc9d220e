/*
 * Tracks one selected logical index for a detail row. On change it redraws the adapter positions
 * of the old and the new selection, both mapped through the table's current view-index map.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

class TableViewDetailSelectManager implements IListSelectManager {
    private Integer selectPosition = null;
    private final TableViewDetailRow comp;

    TableViewDetailSelectManager(TableViewDetailRow comp) {
        this.comp = comp;
    }

    @Override
    public Integer getSelectPosition() {
        return selectPosition;
    }

    @Override
    public boolean setSelectPosition(int pos) {
        // Re-selecting the current index changes nothing and returns false; null means nothing is
        // selected yet.
        if (this.selectPosition != null && this.selectPosition == pos) {
            return false;
        }
        Integer oldSelectPos = this.selectPosition;
        this.selectPosition = pos;
        // Without an impl the new index is still stored and true is returned; redrawing happens
        // only when a view exists.
        IRecyclerViewImpl impl = comp.tableView.getImpl();
        if (impl != null) {
            RecyclerView.Adapter adapter = impl.getAdapter();
            TableViewIndexMap indexMap = comp.tableView.viewIndexMap;
            if (oldSelectPos != null) {
                int viewIndex = indexMap.getViewRowIndex(comp, oldSelectPos);
                adapter.notifyItemChanged(viewIndex);
            }
            int viewIndex = indexMap.getViewRowIndex(comp, pos);
            adapter.notifyItemChanged(viewIndex);
        }
        return true;
    }
}
