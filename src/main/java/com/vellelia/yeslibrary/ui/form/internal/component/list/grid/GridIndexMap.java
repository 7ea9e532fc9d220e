/*
 * Flattens a grid's meta rows into one list of display entries for a list view, and keeps a
 * reverse map from each data row to the place it landed in that list. notifyDataChange rebuilds
 * everything from the meta rows and the row components in rowList, which share their positions
 * with metaRows. The size, row-index and row-type getters read the result, and getViewRowIndex
 * reads the reverse map. A detail row that directly follows a group row is split into groups by
 * sortDetail. Each group is then emitted as a head entry, its detail entries and an optional tail
 * entry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

class GridIndexMap implements IRowIndexMap {
    private final MetaGridRowCollection metaRows;
    private final IComponent[] rowList;
    /**
     * Display entries in order; each is built from a meta-row position and, for detail and group
     * rows, a data row index, or null for rows shown once.
     */
    private final ArrayList<Info> list;
    /**
     * Keyed by meta-row position; each inner map takes a data row index to its position in list,
     * so scrolling can find a row after grouping has reordered it.
     */
    private final SparseArray<SparseIntArray> rowViewIndexMap;
    private final boolean hasFootLoading;


    GridIndexMap(@Nullable MetaGridRowCollection metaRows, IComponent[] rowList, boolean isFootLoading) {
        this.metaRows = metaRows;
        this.rowList = rowList;
        list = new ArrayList<>();
        rowViewIndexMap = new SparseArray<>();
        this.hasFootLoading = isFootLoading;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Integer getRowIndex(int index) {
        return list.get(index).index;
    }

    @Override
    public int getRowType(int index) {
        return list.get(index).type;
    }

    @Override
    public int getViewRowIndex(IListComponent gridRow, int rowIndex) {
        if (!(gridRow instanceof GridRow)) {
            throw new UnsupportedOperationException();
        }
        SparseIntArray viewIndexMap = rowViewIndexMap.get(((GridRow)gridRow).type);
        // A row with no map, or a row index never recorded, yields position 0, because
        // SparseIntArray.get defaults to 0.
        return viewIndexMap == null ? 0 : viewIndexMap.get(rowIndex);
    }


    @Override
    public void notifyDataChange() {
        // Without meta rows nothing is rebuilt and the previous mapping stays as it is.
        if (metaRows == null) {
            return;
        }
        // Both structures are rebuilt from scratch, so positions from earlier data never survive a
        // change.
        list.clear();
        rowViewIndexMap.clear();
        int index;
        ArrayList<Info> list = this.list;
        for (int i = 0; i < metaRows.size(); i++) {
            MetaGridRow row = metaRows.get(i);
            switch (row.getRowType()) {
                case 0:
                    list.add(new Info(i, null));
                    break;
                case 1:
                    // group head/tail rows are shown on their own only when no detail row follows/precedes them
                    if (row.isGroupHead()) {
                        index = i + 1;
                        if (index >= metaRows.size() || metaRows.get(index).getRowType() != 2) {
                            list.add(new Info(i, null));
                        }
                    } else if (row.isGroupTail()) {
                        if (i == 0 || metaRows.get(i - 1).getRowType() != 2) {
                            list.add(new Info(i, null));
                        }
                    }
                    break;
                case 2:
                    IListComponent ll = (IListComponent) rowList[i];
                    int size = ll.size();
                    // An empty detail list adds nothing, and an adjacent group head or tail is
                    // skipped too, because their own cases add them only when no detail row is
                    // next to them.
                    if (size <= 0) {
                        break;
                    }
                    // A detail row right after a type 1 row is grouped; otherwise every data row
                    // is listed in order and mapped one to one.
                    if (i > 0 && metaRows.get(i - 1).getRowType() == 1) {
                        index = i + 1;
                        boolean hasFooter = index < metaRows.size() && metaRows.get(index).getRowType() == 1 &&
                                metaRows.get(index).isGroupTail();
                        sortDetail(size, i, hasFooter);
                    } else {
                        SparseIntArray viewIndexMap = getRowIndexMap(i);
                        for (int l = 0; l < size; l++) {
                            list.add(new Info(i, l));
                            viewIndexMap.put(l, list.size() - 1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if (hasFootLoading){
            // trailing "loading more" item
            list.add(new Info(-4,null));
        }
    }

    /**
     * Groups the detail rows at index by the value of the group column, e.g. values A, B, A give
     * groups A with rows 0 and 2 and B with row 1, emitted as head, d0, d2, (tail), head, d1,
     * (tail), with heads and tails taken from index-1 and index+1.
     */
    private void sortDetail(int size, int index, boolean hasFooter) {
        if (metaRows == null) {
            return;
        }
        // Only the first of the comma-separated group keys decides grouping.
        String[] groupNames = metaRows.get(index - 1).getGroupColumnKeys().split(",");
        IListComponent ll = (IListComponent) rowList[index];
        // LinkedHashMap keeps groups in order of first appearance; each pair holds the group's
        // first data row and its detail entries.
        LinkedHashMap<Object, Pair<Integer, ArrayList<Info>>> map = new LinkedHashMap<>();
        for (int row = 0; row < size; row++) {
            Object obj = ExprValueUtil.convertValue(ll.getValueByColumn(row, groupNames[0]));
            Pair<Integer, ArrayList<Info>> pair = map.get(obj);
            if (pair == null) {
                pair = new Pair<>(row, new ArrayList<Info>());
                map.put(obj, pair);
            }
            pair.second.add(new Info(index, row));
        }
        for (Map.Entry<Object, Pair<Integer, ArrayList<Info>>> entry : map.entrySet()) {
            Pair<Integer, ArrayList<Info>> pair = entry.getValue();
            int firstIndex = list.size();
            // Head and tail entries use the group's first data row as their row index, and that
            // same value is their key in the head and tail maps.
            list.add(new Info(index - 1, pair.first));
            SparseIntArray viewIndexMap = getRowIndexMap(index - 1);
            viewIndexMap.put(pair.first, firstIndex);
            SparseIntArray detailIndexMap = getRowIndexMap(index);
            for (Info rowInfo : pair.second) {
                list.add(rowInfo);
                int viewIndex = list.size() - 1;
                if (rowInfo.index != null) {
                    detailIndexMap.put(rowInfo.index, viewIndex);
                }
            }
            if (hasFooter) {
                list.add(new Info(index + 1, pair.first));
                int lastIndex = list.size() - 1;
                viewIndexMap = getRowIndexMap(index + 1);
                viewIndexMap.put(pair.first, lastIndex);
            }
        }
    }

    /**
     * Creates a row's inner map on first use, so every meta row that gets entries also gets a map.
     */
    private SparseIntArray getRowIndexMap(int type) {
        SparseIntArray viewIndexMap = rowViewIndexMap.get(type);
        if (viewIndexMap == null) {
            viewIndexMap = new SparseIntArray();
            rowViewIndexMap.append(type, viewIndexMap);
        }
        return viewIndexMap;
    }

}
