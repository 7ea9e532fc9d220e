/*
 * Represents the detail rows of a table view. Each insert or delete is applied to the row's own
 * data, then copied to the linked group head and tail rows, then reported to the table's
 * view-index map and the RecyclerView adapter. When the table has group rows the whole adapter is
 * refreshed. Otherwise only the changed position is notified, along with the neighbours whose look
 * depends on the selection or on being the first row. Selection is held by a per-row select
 * manager, and group rows pass their own data changes back to this row.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class TableViewDetailRow extends TableViewRow {
    /**
     * Holds the selected logical row index for this row only, and maps it to adapter positions
     * through the table's view-index map when redrawing.
     */
    private final TableViewDetailSelectManager selectManager = new TableViewDetailSelectManager(this);
    //header group row
    @Nullable
    private TableViewGroupRow groupHeadRow;
    //footer group row
    @Nullable
    private TableViewGroupRow groupTailRow;
    /**
     * Set through setPromptImage and dropped by clearPromptImageFlag.
     */
    @Nullable
    Drawable promptImage;

    public TableViewDetailRow(MetaTableRow meta, IForm form, @Nullable IListComponent listView) {
        super(meta, form, listView);
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        super.onLoadDataTable(dataTable);
        //重新显示全部分组明细
        if (tableView != null) {
            tableView.viewIndexMap.showAllGroupDetail();
        }
    }


    //region data change
    @Override
    public int insertRow(int index) {
        int realIndex = super.insertRow(index);
        if (groupHeadRow != null) {
            //generate head row
            groupHeadRow.insertRow(index, false);
            tableView.viewIndexMap.notifyInsertGroupRow(groupHeadRow.type, realIndex);
        }
        if (groupTailRow != null) {
            //generate tail row
            groupTailRow.insertRow(index, false);
        }
        // Runs after the group rows have been updated, so the view-index lookups below see the new
        // row count.
        tableView.viewIndexMap.notifyDataChange();
        //更新
        if (tableView.hasGroupRow) {
            //带有组的整体刷新
            tableView.notifyDataSetChanged();
        } else {
            // viewIndex is the adapter position of the new row, so viewIndex - realIndex is the
            // adapter position of logical row 0.
            int viewIndex = tableView.viewIndexMap.getViewRowIndex(this, realIndex);
            IRecyclerViewImpl impl = tableView.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                adapter.notifyItemInserted(viewIndex);
                //判断是否需要update其它布局
                boolean needNotifyThree = !meta.isShowFirstMargin() && realIndex == 0 && this.size() > 1;
                Integer selectPos = this.getListSelectManager().getSelectPosition();
                if (selectPos != null) {
                    // selectPos is not shifted by the insert, so the stored index now points at a
                    // different row. Example: row 0 at adapter 2, insert at realIndex 1 (viewIndex
                    // 3), selectPos 4 gives 6. Position 6 now holds the old row 3, and 7 holds the
                    // formerly selected row, so both are redrawn.
                    int selectionViewIndex = viewIndex - realIndex + selectPos;
                    if (viewIndex <= selectionViewIndex) {
                        // When the insert lands exactly on the selected index, notifyItemInserted
                        // already covers that position, so only the next one is refreshed.
                        if (viewIndex != selectionViewIndex) {
                            adapter.notifyItemChanged(selectionViewIndex);
                            if (selectionViewIndex == 1) {
                                //因为下面会update该项,所以这里只更新一次item即可
                                needNotifyThree = false;
                            }
                        }
                        adapter.notifyItemChanged(selectionViewIndex + 1);
                        if (selectionViewIndex == 0) {
                            //因为可能会update到0,所以这里只更新一次item
                            needNotifyThree = false;
                        }
                    }
                }
                //更新原来的第一个item
                if (needNotifyThree) {
                    adapter.notifyItemChanged(viewIndex - realIndex + 1);
                }
                // Called after all adapter notifications in this branch.
                tableView.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
        return realIndex;
    }

    @Override
    public void deleteRow(int index) {
        // Done before the base delete, while the row at index still exists in the data.
        if (groupHeadRow != null) {
            tableView.viewIndexMap.notifyDeleteGroupRow(groupHeadRow.type, index);
        }
        super.deleteRow(index);
        //删除detailrow
        if (groupHeadRow != null) {
            groupHeadRow.deleteRow(index, false);
        }
        if (groupTailRow != null) {
            groupTailRow.deleteRow(index, false);
        }
        //更新
        if (tableView.hasGroupRow) {
            //带有组的整体刷新
            tableView.viewIndexMap.notifyDataChange();
            tableView.notifyDataSetChanged();
        } else {
            // Read before notifyDataChange, so it is still the adapter position of the row being
            // removed.
            int viewIndex = tableView.viewIndexMap.getViewRowIndex(this, index);
            tableView.viewIndexMap.notifyDataChange();
            IRecyclerViewImpl impl = tableView.getImpl();
            if (impl != null) {
                RecyclerView.Adapter adapter = impl.getAdapter();
                //更新数量
                adapter.notifyItemRemoved(viewIndex);
                //选中的position,和选中的下个都要变化
                boolean needNotifyThree = !meta.isShowFirstMargin() && index == 0 && this.size() >= 1;
                Integer selectPos = this.getListSelectManager().getSelectPosition();
                if (selectPos != null) {
                    //删除该表后,逻辑下标selectionIndex 对应现在的realIndex+posOffset
                    //所以view的下标为selectionViewIndex
                    int selectionViewIndex = viewIndex - index + selectPos;
                    if (viewIndex <= selectionViewIndex) {
                        // When equal, the selected row itself was deleted, so only the row that
                        // now fills its position is refreshed.
                        if (viewIndex != selectionViewIndex) {
                            //先更新差值小的
                            adapter.notifyItemChanged(selectionViewIndex - 1);
                            if (selectionViewIndex - 1 == 0) {
                                //已经更新了0,所以不需要重复更新
                                needNotifyThree = false;
                            }
                        }
                        adapter.notifyItemChanged(selectionViewIndex);
                        if (selectionViewIndex == 0) {
                            //已经更新了0,所以不需要重复更新
                            needNotifyThree = false;
                        }

                    }
                }
                if (needNotifyThree) {
                    adapter.notifyItemChanged(viewIndex - index);
                }
                tableView.lastPositionManager.notifyLastPositionChanged(impl);
            }
        }
    }
    //endregion data change

    @Override
    public IListSelectManager getListSelectManager() {
        // Always returns the same manager, so the selection survives data changes.
        return selectManager;
    }

    @Override
    public void clear() {
        // The group rows are emptied along with the detail data, so their counts stay in step.
        super.clear();
        if (groupHeadRow != null) {
            groupHeadRow.clear(false);
        }
        if (groupTailRow != null) {
            groupTailRow.clear(false);
        }
    }

    public void setPromptImage(@Nullable Drawable drawable) {
        promptImage = drawable;
    }

    @Override
    protected void clearPromptImageFlag() {
        if (promptImage != null) {
            promptImage = null;
        }
    }

    /**
     * Package-private links set while the table is assembled; with null, data changes touch only
     * this row.
     */
    void setGroupHeadRow(@Nullable TableViewGroupRow row) {
        groupHeadRow = row;
    }

    void setGroupTailRow(@Nullable TableViewGroupRow row) {
        groupTailRow = row;
    }
}
