/*
 * Holds the selected row index for a recycler component; it stays null until first set. Setting a
 * different value refreshes the previous row, if any, and the new row through notifyItemChanged,
 * then returns true. Setting the same value again does nothing and returns false.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListSelectManager;

class RecyclerSelectManager implements IListSelectManager {
    private Integer selectPosition = null;
    private final BaseRecyclerView comp;

    RecyclerSelectManager(BaseRecyclerView comp) {
        this.comp = comp;
    }

    @Override
    public Integer getSelectPosition() {
        return selectPosition;
    }

    @Override
    public boolean setSelectPosition(int selectPosition) {
        if ((this.selectPosition != null && selectPosition == this.selectPosition)) {
            return false;
        }

        Integer tmpPosition = this.selectPosition;
        this.selectPosition = selectPosition;

        if (tmpPosition != null) {
            comp.notifyItemChanged(tmpPosition);
        }
        comp.notifyItemChanged(this.selectPosition);
        return true;
    }
}
