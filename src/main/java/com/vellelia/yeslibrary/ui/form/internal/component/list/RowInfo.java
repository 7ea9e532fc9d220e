/*
 * Holds the cell components of one list row in insertion order and indexes them both by component
 * id and by key, so a cell can be found without scanning. addComponent is the only writer: it
 * links the component back to this row and records its list position in the list, the key map and
 * the id array together, so the three stay in step. The bookmark is fixed at construction, while
 * the row index can be changed later through setRowIndex.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class RowInfo implements IRowInfo {
    private final ArrayList<IComponent> list;
    private final HashMap<String, Integer> map;
    private final SparseIntArray array;
    private final int bookmark;
    private int rowIndex;

    RowInfo(IListComponent grid, int bookmark) {
        this.bookmark = bookmark;

        int columnCount = grid.getColumnCount();
        this.list = new ArrayList<>(columnCount);
        // A load factor of 1.0 with the column count as capacity lets a full row of cells be
        // stored without a resize.
        this.map = new HashMap<>(columnCount, 1.0f);
        this.array = new SparseIntArray(columnCount);
    }

    @Override
    public @NonNull IComponent getComponent(int cellIndex) {
        return this.list.get(cellIndex);
    }

    @Override
    public @Nullable IComponent findComponent(int cellId) {
        int index = this.array.get(cellId, -1);
        return index < 0 ? null : this.list.get(index);
    }

    @Override
    public @Nullable IComponent findComponent(String key) {
        Integer index = this.map.get(key);
        return index == null ? null : this.list.get(index);
    }

    /**
     * Membership is checked by id only, so a different component with the same id also counts as
     * contained.
     */
    @Override
    public boolean containsComponent(IComponent component) {
        int index = this.array.get(component.getId(), -1);
        return index >= 0;
    }

    @Override
    public int getBookmark() {
        return this.bookmark;
    }

    @NonNull
    @Override
    public Iterator<IComponent> iterator() {
        return this.list.iterator();
    }

    public void addComponent(IComponent component) {
        ((BaseComponent) component).setRowInfo(this);

        int index = this.list.size();
        this.list.add(component);
        // A repeated key or id overwrites the earlier entry, so lookups then return the later cell
        // while the list keeps both.
        this.map.put(component.getKey(), index);
        this.array.append(component.getId(), index);
    }

    @Override
    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }
}
