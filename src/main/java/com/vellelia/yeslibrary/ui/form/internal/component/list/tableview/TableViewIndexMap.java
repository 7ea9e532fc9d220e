/*
 * Flattens a table view's meta rows and their data into one ordered list of Info entries, each
 * holding a row type and an optional data index, which callers read by position. notifyDataChange
 * rebuilds that list from scratch, together with rowViewIndexMap (per meta row, data index to flat
 * position) and, when enabled, groupRowMap and groupIndexList; sortDetail handles a detail that
 * follows a group head. Collapsed groups are kept in groupDetailHiddenMap, which survives
 * rebuilds, so hide and show calls trigger a rebuild, and the insert and delete notifications
 * renumber it to follow data changes.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.annotation.Nullable;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.IRowIndexMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

class TableViewIndexMap implements IRowIndexMap{

    /**
     * Offset added to a detail row's meta index to give its prompt-image entries their own
     * negative type; getAbsRowType adds 10000 back, so meta row 3 becomes -9997 and then 3 again.
     */
    private static final int PROMPT_IMAGE_START_TYPE = -10000;

    private final MetaTableRowCollection metaRows;
    private final ArrayList<Info> list;
    private final IComponent[] rowList;
    /**
     * Keyed by meta row index; each value maps a data row index (or a group's first data row, or a
     * prompt row number) to its position in list. Filled only during a rebuild.
     */
    private final SparseArray<SparseIntArray> rowViewIndexMap;
    /**
     * Present only when the constructor asks for it; filled only for hover-head groups, mapping
     * each head, detail and footer position to the position of its group's head.
     */
    private final @Nullable SparseIntArray groupRowMap;
    /**
     * Present only when asked for; holds, in display order, the first data row index of each group
     * whose head is an indicator.
     */
    private final @Nullable ArrayList<Integer> groupIndexList;
    /**
     * Keyed by the group head's meta index; each set holds the first data row indices of groups
     * whose details are collapsed. Created lazily and not cleared by a rebuild.
     */
    private @Nullable SparseArray<HashSet<Integer>> groupDetailHiddenMap;

    TableViewIndexMap(@Nullable MetaTableRowCollection metaRows, IComponent[] rowList, boolean hasGroupRowMap, boolean hasGroupIndexList) {
        this.metaRows = metaRows;
        this.rowList = rowList;
        list = new ArrayList<>();
        rowViewIndexMap = new SparseArray<>();
        groupRowMap = hasGroupRowMap ? new SparseIntArray() : null;
        groupIndexList = hasGroupIndexList ? new ArrayList<Integer>() : null;
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Integer getRowIndex(int rowIndex) {
        return list.get(rowIndex).index;
    }

    @Override
    public int getRowType(int rowIndex) {
        return list.get(rowIndex).type;
    }

    /**
     * Maps a data row of the given row component to its flat position. A type without entries
     * from the last notifyDataChange, such as an empty detail, gives 0.
     */
    @Override
    public int getViewRowIndex(IListComponent listComponent, int rowIndex) {
        if (!(listComponent instanceof TableViewRow)) {
            throw new UnsupportedOperationException();
        }
        int type = ((TableViewRow) listComponent).type;
        SparseIntArray viewIndexMap = rowViewIndexMap.get(type);
        // SparseIntArray.get also gives 0 for a data row with no entry, for example one inside a
        // collapsed group.
        return viewIndexMap == null ? 0 : viewIndexMap.get(rowIndex);
    }

    @Override
    public void notifyDataChange() {
        // Without meta rows the previous list is left as it is.
        if (null == metaRows) {
            return;
        }
        // All derived maps are cleared together so no stale position survives;
        // groupDetailHiddenMap is not cleared here.
        list.clear();
        rowViewIndexMap.clear();
        if (null != groupRowMap) {
            groupRowMap.clear();
        }
        if (null != groupIndexList) {
            groupIndexList.clear();
        }

        final int size = metaRows.size();
        for (int i = 0; i < size; i++) {
            MetaTableRow metaTableRow = metaRows.get(i);
            // Only types 0 and 2 are handled here; group head rows (1) and footers (3) are emitted
            // only through sortDetail around their detail row, and any other type adds nothing.
            switch (metaTableRow.getRowType()) {
                case 0: {
                    list.add(new Info(i, null));
                    break;
                }
                case 2: {
                    TableViewDetailRow detailRow = ((TableViewDetailRow) rowList[i]);
                    if (detailRow.promptImage != null) {
                        SparseIntArray rowIndexMap = getRowIndexMap(i);
                        for (int j = 0; j < metaTableRow.getPromptRowCount(); j++) {
                            // Each prompt entry uses type i - 10000, keeping it apart from the
                            // detail's data entries, which use type i.
                            list.add(new Info(i + PROMPT_IMAGE_START_TYPE, j));
                            rowIndexMap.put(j, list.size() - 1);
                        }
                    } else {
                        // An empty detail adds nothing, so its head and footer rows are not shown
                        // either.
                        int detailRowSize = detailRow.size();
                        if (detailRowSize > 0) {
                            // a detail row directly after a group row is grouped, with an optional footer after it
                            if (i > 0 && metaRows.get(i - 1).getRowType() == 1) {
                                sortDetail(detailRowSize, i, (i + 1) < metaRows.size() && metaRows.get(i + 1).getRowType() == 3);
                            } else {
                                SparseIntArray rowIndexMap = getRowIndexMap(i);
                                for (int j = 0; j < detailRowSize; j++) {
                                    list.add(new Info(i, j));
                                    rowIndexMap.put(j, list.size() - 1);
                                }
                                // Grouped details never get this extra entry.
                                if (metaTableRow.getPageLoadType() == 2 && metaTableRow.getPageRowCount() > 0 && i == size - 1) {
                                    list.add(new Info(-4, null));
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Nullable
    Integer getGroupPosition(int rowIndex) {
        if (null == groupRowMap) {
            throw new UnsupportedOperationException();
        }
        Integer position = groupRowMap.get(rowIndex, -1);
        return position < 0 ? null : position;
    }

    /**
     * Returns the live list, which the next rebuild clears and refills.
     */
    ArrayList<Integer> getGroupIndexList() {
        if (null == groupIndexList) {
            throw new UnsupportedOperationException();
        }
        return this.groupIndexList;
    }

    /**
     * groupDetailRow is the first data row index of the group, the same key sortDetail uses.
     */
    boolean isHideGroupDetail(int groupRow, int groupDetailRow) {
        if (null != groupDetailHiddenMap) {
            HashSet<Integer> hashSet = groupDetailHiddenMap.get(groupRow);
            if (null != hashSet) {
                return hashSet.contains(groupDetailRow);
            }
        }
        return false;
    }

    /**
     * Returns true and rebuilds only when the group was not already hidden; adding to the set
     * before the rebuild is what makes sortDetail skip its details and footer.
     */
    boolean hideGroupDetail(int groupRow, int groupDetailRow) {
        HashSet<Integer> hashSet;
        if (null == groupDetailHiddenMap) {
            groupDetailHiddenMap = new SparseArray<>();
            hashSet = null;
        } else {
            hashSet = groupDetailHiddenMap.get(groupRow);
        }
        if (null == hashSet) {
            groupDetailHiddenMap.append(groupRow, hashSet = new HashSet<>());
        }
        if (hashSet.add(groupDetailRow)) {
            notifyDataChange();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true and rebuilds only when the group was hidden.
     */
    boolean showGroupDetail(int groupRow, int groupDetailRow) {
        if (null != groupDetailHiddenMap) {
            HashSet<Integer> hashSet = groupDetailHiddenMap.get(groupRow);
            if (null != hashSet) {
                if (hashSet.remove(groupDetailRow)) {
                    notifyDataChange();
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Drops every hidden group without rebuilding; the flat list changes only at the next
     * notifyDataChange.
     */
    void showAllGroupDetail() {
        groupDetailHiddenMap = null;
    }

    /**
     * Renumbers the hidden groups of one head after a data row is inserted at insertRow in the
     * detail at groupRow + 1. The detail is read with the new row already present, so an old row r
     * is read at r + 1. Keys below insertRow stay; the others move up by one, unless the shifted
     * group has the same first-column value as the new row, in which case the new row becomes its
     * first row. Example: hidden {5}, insert at 2 with row 5's value gives {2}; a different value
     * gives {6}.
     */
    void notifyInsertGroupRow(int groupRow, int insertRow) {
        if (null != groupDetailHiddenMap && null != metaRows) {
            HashSet<Integer> set = groupDetailHiddenMap.get(groupRow);
            if (null != set) {
                MetaTableRow headRow = metaRows.get(groupRow);
                String[] keys = headRow.getGroupColumnKeys().split(",");
                IListComponent groupRowList = (IListComponent) rowList[groupRow + 1];
                Object head = ExprValueUtil.convertValue(groupRowList.getValueByColumn(insertRow, keys[0]));
                // Keys are copied out first because the set is cleared and refilled while they are
                // walked.
                Integer groupRows[] = new Integer[set.size()];
                set.toArray(groupRows);
                set.clear();
                for (Integer row : groupRows) {
                    if (row < insertRow) {
                        set.add(row);
                    } else {
                        row++;
                        Object v = ExprValueUtil.convertValue(groupRowList.getValueByColumn(row, keys[0]));
                        if (ComponentHelper.isEqu(head, v)) {
                            set.add(insertRow);
                        } else {
                            set.add(row);
                        }
                    }
                }
            }
        }
    }

    /**
     * Renumbers the hidden groups of one head when the detail row at deleteRow is removed, reading
     * the detail while it still holds that row. Keys below stay, keys above drop by one. If the
     * deleted row was a hidden group's first row, the next row with the same first-column value
     * becomes the key at its post-delete index; with no such row the group leaves the set.
     * Example: hidden {3}, rows 3 and 6 share a value, deleting 3 gives {5}.
     */
    void notifyDeleteGroupRow(int groupRow, int deleteRow) {
        if (null != groupDetailHiddenMap && null != metaRows) {
            HashSet<Integer> set = groupDetailHiddenMap.get(groupRow);
            if (null != set) {
                Integer groupRows[] = new Integer[set.size()];
                set.toArray(groupRows);
                set.clear();
                for (Integer row : groupRows) {
                    if (row < deleteRow) {
                        set.add(row);
                    } else if (row > deleteRow) {
                        set.add(row - 1);
                    } else {
                        IListComponent groupRowList = (IListComponent) rowList[groupRow + 1];
                        if (row < (groupRowList.size() - 1)) {
                            MetaTableRow headRow = metaRows.get(groupRow);
                            String[] keys = headRow.getGroupColumnKeys().split(",");
                            Object head = ExprValueUtil.convertValue(groupRowList.getValueByColumn(deleteRow, keys[0]));
                            row++;
                            final int detailSize = groupRowList.size();
                            for (int i = row; i < detailSize; i++) {
                                Object v = ExprValueUtil.convertValue(groupRowList.getValueByColumn(i, keys[0]));
                                if (ComponentHelper.isEqu(head, v)) {
                                    set.add(i - 1);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits one grouped detail: rows are bucketed by the first group column key of the head row at
     * detailRow - 1, buckets keep the order of their first row, and rows with equal values are
     * gathered even when not adjacent. Example: values A, B, A give head(0), rows 0 and 2,
     * head(1), row 1. Each bucket is identified everywhere by its first data row index.
     */
    private void sortDetail(int detailSize, int detailRow, boolean hasFooter) {
        if (null == metaRows) {
            return;
        }
        MetaTableRow headRow = metaRows.get(detailRow - 1);
        String[] keys = headRow.getGroupColumnKeys().split(",");
        IListComponent groupRowList = (IListComponent) rowList[detailRow];

        LinkedHashMap<Object, Pair<Integer, ArrayList<Info>>> map = new LinkedHashMap<>();
        for (int i = 0; i < detailSize; i++) {
            // Values go through ExprValueUtil.convertValue before they are used as map keys, so
            // rows whose converted values are equal share one bucket.
            Object groupValue = ExprValueUtil.convertValue(groupRowList.getValueByColumn(i, keys[0]));
            Pair<Integer, ArrayList<Info>> pair = map.get(groupValue);
            if (null == pair) {
                pair = new Pair<>(i, new ArrayList<Info>());
                map.put(groupValue, pair);
            }
            pair.second.add(new Info(detailRow, i));
        }

        boolean isGroupHover = null != groupRowMap && headRow.isHoverHead();
        boolean isNumber = null != groupIndexList && headRow.isIndicator();

        SparseIntArray rowIndexMap;
        for (Map.Entry<Object, Pair<Integer, ArrayList<Info>>> entry : map.entrySet()) {
            Pair<Integer, ArrayList<Info>> pair = entry.getValue();
            int groupIndex = list.size();
            list.add(new Info(detailRow - 1, pair.first));
            // The head entry is indexed under the head's meta row by the group's first data row,
            // so getViewRowIndex on the head row component finds it.
            getRowIndexMap(detailRow - 1).put(pair.first, groupIndex);

            if (isGroupHover) {
                // A head maps to itself, so getGroupPosition also answers for head positions.
                groupRowMap.append(groupIndex, groupIndex);
            }
            if (isNumber) {
                groupIndexList.add(pair.first);
            }

            // A collapsed group keeps its head entry but gets no detail or footer entries.
            if (null == groupDetailHiddenMap || null == groupDetailHiddenMap.get(detailRow - 1) || !groupDetailHiddenMap.get(detailRow - 1).contains(pair.first)) {
                rowIndexMap = getRowIndexMap(detailRow);
                int index;
                for (Info position : pair.second) {
                    list.add(position);
                    index = list.size() - 1;
                    if (null != position.index) {
                        rowIndexMap.put(position.index, index);
                    }
                    if (isGroupHover) {
                        groupRowMap.append(index, groupIndex);
                    }
                }
                if (hasFooter) {
                    // The footer at detailRow + 1 uses the group's first data row index as its
                    // key.
                    list.add(new Info(detailRow + 1, pair.first));
                    index = list.size() - 1;
                    getRowIndexMap(detailRow + 1).put(pair.first, index);
                    if (isGroupHover) {
                        groupRowMap.append(index, groupIndex);
                    }
                }
            }
        }
    }

    /**
     * Returns the map for one meta row type, creating and storing it on first use.
     */
    private SparseIntArray getRowIndexMap(int detailRow) {
        SparseIntArray sparseIntArray = rowViewIndexMap.get(detailRow);
        if (null == sparseIntArray) {
            rowViewIndexMap.append(detailRow, sparseIntArray = new SparseIntArray());
        }
        return sparseIntArray;
    }

    /**
     * Undoes PROMPT_IMAGE_START_TYPE for prompt entries: -9997 gives 3. Any other negative type
     * also gets 10000 added, so -4 gives 9996.
     */
    int getAbsRowType(int rowType){
        if(rowType < 0){
            return rowType + 10000;
        } else{
            return rowType;
        }
    }

}
