/*
 * Keeps a grid's detail (data) row in step with its optional group head and tail rows and with the
 * RecyclerView. Each insert, delete or clear is passed to the group rows through their
 * two-argument overloads with false. Inserts and deletes then refresh the grid's view index map
 * and notify the adapter, and finally run the grid's row-insert or row-delete script with this
 * row. When the grid has group rows the whole adapter is refreshed. Otherwise only the affected
 * items are rebound: the changed position, the selected row and the row next to it, and the first
 * row when the first margin is hidden. Selection is held by a GridDetailSelectManager owned by
 * this row.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

public class GridDetailRow extends GridRow {
    /**
     * Optional group rows that receive the same insert, delete and clear with false as the extra
     * argument; null means there is none on that side.
     */
    @Nullable
    private GridGroupRow groupHeadRow;
    @Nullable
    private GridGroupRow groupTailRow;
    /**
     * Each detail row owns exactly one selection manager, created with it and returned by
     * getListSelectManager.
     */
    private final GridDetailSelectManager selectManager = new GridDetailSelectManager(this);

    public GridDetailRow(MetaGridRow meta, IForm form, @Nullable IListComponent list) {
        super(meta, form, list);
    }

    @Override
    public int insertRow(int index) {
        // idx is the index the superclass actually used; it, not the requested index, drives the
        // view positions below and is returned.
        int idx = super.insertRow(index);
        if (groupHeadRow != null) {
            groupHeadRow.insertRow(index, false);
        }
        if (groupTailRow != null) {
            groupTailRow.insertRow(index, false);
        }

        // The map is refreshed before getViewRowIndex so the computed position already counts the
        // new row.
        grid.viewIndexMap.notifyDataChange();
        if (grid.hasGroupRow) {
            grid.notifyDataSetChanged();
        } else {
            // position is the adapter position of the new row, so position - idx is the view
            // offset of data row 0; with one leading view row and idx 2, position is 3.
            int position = grid.viewIndexMap.getViewRowIndex(this, idx);
            IRecyclerViewImpl view = grid.getImpl();
            if (view != null) {
                RecyclerView.Adapter adapter = view.getAdapter();
                adapter.notifyItemInserted(position);

                boolean updateFirstMargin = false;
                // With the first margin hidden, inserting at index 0 pushes the old first row to
                // view position position - idx + 1, which must be rebound.
                if (!meta.isShowFirstMargin() && idx == 0 && size() > 1) {
                    updateFirstMargin = true;
                }
                Integer selectPosition = getListSelectManager().getSelectPosition();
                if (selectPosition != null) {
                    // The selection is a data index and is converted with the same offset: offset
                    // 1 and selected row 3 give view row 4.
                    int viewRowIndex = selectPosition + (position - idx);
                    if (position <= viewRowIndex) {
                        if (position != viewRowIndex) { // 不是第一个元素插入
                            adapter.notifyItemChanged(viewRowIndex);
                            // When data starts at view row 0, a rebind of view row 1 already
                            // covers the first-margin row, so the extra notification is dropped.
                            if (viewRowIndex == 1) { // 第二个选中的元素
                                updateFirstMargin = false;
                            }
                        }
                        adapter.notifyItemChanged(viewRowIndex + 1);
                        if (viewRowIndex == 0) {
                            updateFirstMargin = false;
                        }
                    }
                }
                if (updateFirstMargin) {
                    adapter.notifyItemChanged(position - idx + 1);
                }

                grid.lastPositionManager.notifyLastPositionChanged(view);
            }
        }

        // Runs in both branches, after all view updates.
        ChainTaskHelper.evalBaseScript(this, grid.getMetaComp().getRowInsert(), null, null);
        return idx;
    }

    @Override
    public void deleteRow(int index) {
        super.deleteRow(index);
        if (groupHeadRow != null) {
            groupHeadRow.deleteRow(index, false);
        }
        if (groupTailRow != null) {
            groupTailRow.deleteRow(index, false);
        }

        if (grid.hasGroupRow) {
            grid.viewIndexMap.notifyDataChange();
            grid.notifyDataSetChanged();
        } else {
            // Looked up before notifyDataChange, unlike insertRow, so the position comes from the
            // map as it stood before the row was removed.
            int position = grid.viewIndexMap.getViewRowIndex(this, index);

            grid.viewIndexMap.notifyDataChange();

            IRecyclerViewImpl view = grid.getImpl();
            if (view != null) {
                RecyclerView.Adapter adapter = view.getAdapter();
                adapter.notifyItemRemoved(position);

                boolean updateFirstMargin = false;
                // size() >= 1 after removing index 0 means another row moved into index 0; its
                // view position is the offset, position - index, rebound below.
                if (!meta.isShowFirstMargin() && index == 0 && size() >= 1) {
                    updateFirstMargin = true;
                }
                Integer selectPosition = getListSelectManager().getSelectPosition();
                if (selectPosition != null) {
                    int viewRowIndex = selectPosition + (position - index);
                    if (position <= viewRowIndex) { // 前面的行被删除了
                        if (position != viewRowIndex) { // 前面一个元素被删除了
                            // The selected row moved up one view position, so its new slot
                            // viewRowIndex - 1 and its old slot are both rebound.
                            adapter.notifyItemChanged(viewRowIndex - 1);
                            if (viewRowIndex - 1 == 0) {
                                updateFirstMargin = false;
                            }
                        }
                        adapter.notifyItemChanged(viewRowIndex);
                        if (viewRowIndex == 0) {
                            updateFirstMargin = false;
                        }
                    }
                }
                if (updateFirstMargin) {
                    adapter.notifyItemChanged(position - index);
                }

                grid.lastPositionManager.notifyLastPositionChanged(view);
            }
        }

        ChainTaskHelper.evalBaseScript(this, grid.getMetaComp().getRowDelete(), null, null);
    }

    @Override
    public IListSelectManager getListSelectManager() {
        return selectManager;
    }

    @Override
    public void clear() {
        super.clear();
        if (groupHeadRow != null) {
            groupHeadRow.clear(false);
        }
        if (groupTailRow != null) {
            groupTailRow.clear(false);
        }
    }

    public void setGroupHeadRow(@Nullable GridGroupRow groupHeadRow) {
        this.groupHeadRow = groupHeadRow;
    }

    public void setGroupTailRow(@Nullable GridGroupRow groupTailRow) {
        this.groupTailRow = groupTailRow;
    }
}
