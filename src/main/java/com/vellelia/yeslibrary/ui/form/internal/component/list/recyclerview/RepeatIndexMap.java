/*
 * Makes the list look endless: once there is at least one row, the count becomes Integer.MAX_VALUE
 * and each position is reduced modulo the row count before the base map resolves it. Position 7
 * with 3 rows maps to row 1. An empty list falls back to the base mapping.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListComponent;

class RepeatIndexMap extends RecyclerViewIndexMap {
    RepeatIndexMap(BaseRecyclerView recyclerViewComp) {
        super(recyclerViewComp);
    }

    @Override
    public int size() {
        int factSize = comp.size();
        return factSize < getStartRepeatSize() ? super.size() : Integer.MAX_VALUE;
    }

    @Override
    public Integer getRowIndex(int viewIndex) {
        int count = comp.size();
        return count < getStartRepeatSize() ? super.getRowIndex(viewIndex) : super.getRowIndex(viewIndex % count);
    }

    @Override
    public int getRowType(int viewIndex) {
        int count = comp.size();
        return count < getStartRepeatSize() ? super.getRowType(viewIndex) : super.getRowType(viewIndex % count);
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int rowIndex) {
        throw new UnsupportedOperationException();
    }

    protected int getStartRepeatSize() {
        return 1;
    }
}
