/*
 * Base mapping between adapter positions and data rows. With a prompt image set, every position is
 * a prompt row (-5) and the count comes from the metadata. With an empty view and no data there is
 * a single -3 row, and with page loading a -4 loading row follows the last data row. Otherwise
 * positions equal row indices and types come from the component view manager. Both flags are read
 * once, at construction.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;

class RecyclerViewIndexMap implements IRowIndexMap {
    final BaseRecyclerView comp;
    private final boolean hasEmptyView;
    private final boolean hasFootLoading;

    RecyclerViewIndexMap(BaseRecyclerView comp) {
        this.comp = comp;
        hasEmptyView = comp.hasEmptyView();
        hasFootLoading = comp.isDBPageLoadType();  //分页加载时,末尾多显示一个加载行
    }

    @Override
    public int size() {
        if (comp.promptImage != null) {
            return ((MetaRecyclerView) comp.getMetaComp()).getPromptRowCount();
        }
        int count = comp.size();
        // Example: 4 rows with page loading give 5 positions, position 4 being the loading row; 0
        // rows with an empty view give 1.
        return (hasEmptyView && count == 0) ? 1 : (hasFootLoading ? count + 1 : count);
    }

    @Override
    public Integer getRowIndex(int viewIndex) {
        if (comp.promptImage != null) {
            return -5;
        }
        return (hasEmptyView && comp.size() == 0) ? -3
                : (hasFootLoading && viewIndex == comp.size() ? -4
                : viewIndex);
    }

    @Override
    public int getRowType(int viewIndex) {
        if (comp.promptImage != null) {
            return -5;
        }

        return (hasEmptyView && comp.size() == 0) ? -3
                : (hasFootLoading && viewIndex == comp.size() ? -4
                : comp.getComponentViewManager().getViewType(viewIndex));
    }

    @Override
    public void notifyDataChange() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getViewRowIndex(IListComponent listComponent, int recordIndex) {
        return recordIndex;
    }
}
