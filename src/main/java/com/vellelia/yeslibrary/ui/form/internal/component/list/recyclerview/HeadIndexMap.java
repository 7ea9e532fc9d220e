/*
 * Puts one header row at view index 0, reported as index and type -1. Every other view index is
 * shifted down by one before the base map is asked. A record index maps to a view position one
 * higher than in the base map.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.ui.base.IListComponent;

class HeadIndexMap extends RecyclerViewIndexMap {
    HeadIndexMap(BaseRecyclerView recyclerViewComp) {
        super(recyclerViewComp);
    }

    @Override
    public int size() {
        return super.size() + 1;
    }

    @Override
    public Integer getRowIndex(int viewIndex) {
        return viewIndex == 0 ? -1 : super.getRowIndex(viewIndex - 1);
    }

    @Override
    public int getRowType(int viewIndex) {
        return viewIndex == 0 ? -1 : super.getRowType(viewIndex - 1);
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int rowIndex) {
        return super.getViewRowIndex(listComponent, rowIndex) + 1;
    }

}
