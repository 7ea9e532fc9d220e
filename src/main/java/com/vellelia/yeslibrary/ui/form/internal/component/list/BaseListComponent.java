/*
 * Keeps an ordered list of row-info objects in step with the rows of a DataTable. Each row-info is
 * matched to its table row by bookmark and stores its position as a row index. The constructor
 * looks up the table by the meta's table key, registers itself as that table's listener and loads
 * it through onLoadDataTable, which sort also calls. insertRow and deleteRow edit the list and,
 * when asked, the table, then renumber the following row indexes and the "Sequence" column. Column
 * metadata comes only from setColumnInfo, which must run before getChildMetaData, getColumnCount
 * or getColumnKeys read it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.OnDataTableChangeListener;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseListComponent<M extends MetaComponent, I extends IComponentImpl> extends BaseComponent<M, I, Void> implements IListComponent, OnDataTableChangeListener {
    /**
     * Row infos in display order; insertRow, deleteRow and onLoadDataTable renumber entries so the
     * one at position i carries row index i.
     */
    private final List<IRowInfo> list = new ArrayList<>();
    @Nullable
    private DataTable dataTable;
	protected List<ComponentMetaData> cmdArray;
	/**
	 * Maps a column key to its position in cmdArray; set together with the other column fields by
	 * setColumnInfo.
	 */
	private Map<String, Integer> columnMap;
	private int columnCount;
	private String[] columnKeys;

    /**
     * If the form has no table for the meta's table key, no listener is registered and the list
     * stays empty until onLoadDataTable receives a table.
     */
    public BaseListComponent(M meta, IForm form, @Nullable IListComponent parentComp) {
        super(meta, form, parentComp);
        DataTable dt = form.getTable(meta.getTableKey());
        if (dt != null) {
            form.registerDataTableListener(dt.getKey(), this);
            onLoadDataTable(dt); // 初始化每个列表控件对应的DataTable
        }
    }

    /**
     * Rebuilds the row list from the table's rows in cursor order. Reloading the same table keeps
     * each old row-info whose bookmark is still present and only renumbers it, so per-row state
     * survives a sort or refresh. A different table replaces every row-info, and null clears the
     * list.
     */
    @Override
    public void onLoadDataTable(DataTable dataTable) {
		// The prompt-image and layout-animation hooks run only when going from no table or no rows
		// to a table that has rows, e.g. the first load of a non-empty table.
		if (this.dataTable == null || list.size() <= 0) {
			if (dataTable != null && dataTable.size() > 0) {
				clearPromptImageFlag();
				setLayoutAnimation();
			}
		}

        if (this.dataTable == dataTable) { // 同一DataTable, 按书签复用已有行信息
            // Bookmark to old row-info; entries whose bookmark is no longer in the table are
            // dropped with the old list.
            SparseArray<IRowInfo> map = new SparseArray<>(list.size());
            for (IRowInfo ri : list) {
                map.append(ri.getBookmark(), ri);
            }
            list.clear();
            if (dataTable == null) {
                return;
            }
            int rowIndex = 0;
            dataTable.beforeFirst();
            while (dataTable.next()) {
                int bookmark = dataTable.getBookmark();
                IRowInfo ri = map.get(bookmark);
                if (ri == null) {
                    ri = createRowInfo(this, bookmark, rowIndex);
                } else {
					((RowInfo)ri).setRowIndex(rowIndex);
                }
                list.add(ri);
                rowIndex++;
            }
        } else { // 切换DataTable
            // Assigned before the null check so that a null argument also detaches the component
            // from its previous table.
            this.dataTable = dataTable;
            list.clear();
            if (dataTable == null) {
                return;
            }
            int rowIndex = 0;
            dataTable.beforeFirst();
            while (dataTable.next()) {
                int bookmark = dataTable.getBookmark();
                list.add(createRowInfo(this, bookmark, rowIndex));
                rowIndex++;
            }
        }
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    @Nullable
    public IComponent getCellComponent(int rowIndex, String cellKey) {
        if (rowIndex < 0 || rowIndex >= list.size()) {
            return null;
        }
        IRowInfo rowInfo = list.get(rowIndex);
        return rowInfo.findComponent(cellKey);
    }

    @Override
    public IRowInfo getRowInfo(int rowIndex) {
        return list.get(rowIndex);
    }

    @Override
    public int insertRow(int rowIndex) {
        return insertRow(rowIndex, true);
    }

    /**
     * With toDataTable false, only a row-info is added for a table row that already sits at
     * rowIndex, and the Sequence update is skipped. Returns the index actually used.
     */
    public final int insertRow(int rowIndex, boolean toDataTable) {
		clearPromptImageFlag();
        // Out-of-range indexes append: with 3 rows, insertRow(-1) and insertRow(7) both insert at
        // 3.
        if (rowIndex < 0) {
            rowIndex = list.size();
        } else if (rowIndex > list.size()) {
            rowIndex = list.size();
        }
        // Without a table the new row-info gets bookmark -1.
        int bookmark = -1;
        if (dataTable != null) {
            if (toDataTable) {
                dataTable.insert(rowIndex);
            }
            bookmark = dataTable.getBookmark(rowIndex);
        }
        IRowInfo ri = createRowInfo(this, bookmark, rowIndex);
        list.add(rowIndex, ri);
        // Rows after the insert point shift down by one: with 3 rows and an insert at 1, former
        // rows 1 and 2 become 2 and 3.
        if (rowIndex < list.size() - 1) {
            // 此时, rowIndex在size的范围内, 范围内的行号需要统一更新
            for (int i = rowIndex + 1; i < list.size(); i++) {
                RowInfo rowInfo = (RowInfo) list.get(i);
                rowInfo.setRowIndex(i);
            }
        }

        if (toDataTable) {
            updateSeqFrom(rowIndex);
        }

        return rowIndex;
    }

    @Override
    public void deleteRow(int rowIndex) {
        deleteRow(rowIndex, true);
    }

    /**
     * Finds the table row by moving the cursor to the row-info's bookmark, so table and list
     * positions need not match. With toDataTable false, only the row-info is removed.
     */
    public final void deleteRow(int rowIndex, boolean toDataTable) {
		clearPromptImageFlag();
        // An index outside the list throws from ArrayList.get before anything changes.
        IRowInfo rowInfo = list.get(rowIndex);
        if (dataTable != null && toDataTable) {
            int bookmark = rowInfo.getBookmark();
            dataTable.setBookmark(bookmark);
            dataTable.delete();
        }
        int oldSize = list.size();
        list.remove(rowIndex);
        int newSize = list.size();
        // Rows after the deleted one move up; nothing is renumbered when the last row was removed.
        if (newSize != oldSize && rowIndex < newSize) {
            // 此时, rowIndex在size的范围内, 范围内的行号需要统一更新
            for (int i = rowIndex; i < list.size(); i++) {
                RowInfo ri = (RowInfo) list.get(i);
                ri.setRowIndex(i);
            }

        }

        if (toDataTable) {
            updateSeqFrom(rowIndex);
        }
    }

    @Override
    @NonNull
    public Iterator<IRowInfo> iterator() {
        return list.iterator();
    }

	@Override
	public IListSelectManager getListSelectManager() {
		return IListSelectManager.NULL;
	}

	/**
	 * Returns null for unknown keys; setColumnInfo must have run first.
	 */
	@Override
    public ComponentMetaData getChildMetaData(String key) {
        if (columnMap.containsKey(key)) {
            return this.cmdArray.get(this.columnMap.get(key));
        } else {
            return null;
        }
    }

    @Override
    public ComponentMetaData getChildMetaData(int columnIndex) {
        return this.cmdArray.get(columnIndex);
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }


    @Override
    public String[] getColumnKeys() {
        return this.columnKeys;
    }

    @Override
    public void clear() {
        clear(true);
    }

    public final void clear(boolean clearTable) {
        list.clear();
        if (dataTable != null && clearTable) {
            dataTable.clear();
        }
    }

    /**
     * Sorts ascending on each key in the given order, then reloads the same table, so existing
     * row-infos are reused and renumbered. Does nothing without a table.
     */
    @Override
    public void sort(String... keys) {
        if (dataTable == null) {
            return;
        }
        SortCriteria[] sc = new SortCriteria[keys.length];
        for (int i = 0; i < keys.length; i++) {
            sc[i] = new SortCriteria(keys[i], true);
        }
        dataTable.setSort(sc);
        onLoadDataTable(dataTable);
    }

	/**
	 * With a table, the value comes from the table row at rowIndex and any exception yields null.
	 * Without one, it is read from the row's cell component.
	 */
	@Override
	@Nullable
	public Object getValueByColumn(int rowIndex, String columnKey) {
		if (this.dataTable == null) {
			IComponent comp = this.getCellComponent(rowIndex, columnKey);
			return comp != null ? comp.getValue() : null;
		} else {
			try {
				return this.dataTable.getObject(rowIndex, columnKey);
			} catch (Exception e) {
				return null;
			}
		}
	}

    @Override
    @Nullable
    public DataTable getDataTable() {
        return dataTable;
    }

    /**
     * Returns true as soon as two rows give equal lists of converted values for the keys. Lists
     * compare element by element, so rows (1,"x") and (1,"x") on keys A,B match at the second row.
     * With no keys every list is empty, so any second row counts as a duplicate.
     */
    @Override
    public boolean checkDuplicate(String... keys) {
        final int size = keys.length;
        HashSet<List<Object>> set = new HashSet<>();
        Iterator<IRowInfo> iterator = iterator();
        while (iterator.hasNext()) {
            IRowInfo next = iterator.next();
            List<Object> key = new ArrayList<>(size);
            for (String k : keys) {
                IComponent comp = next.findComponent(k);
                Object converted = ExprValueUtil.convertValue(comp.getValue());
                key.add(converted);
            }
            if (set.contains(key)) {
                return true;
            }
            set.add(key);
        }
        return false;
    }

    /**
     * Stores the references as given; cmdArray and columnMap must agree on positions.
     */
    public void setColumnInfo(List<ComponentMetaData> cmdArray, Map<String, Integer> columnMap, int columnCount, String[] columnKeys) {
        this.cmdArray = cmdArray;
        this.columnMap = columnMap;
        this.columnCount = columnCount;
        this.columnKeys = columnKeys;
    }

    /**
     * Empty hook for subclasses; called before the first rows of a table load and on every insert
     * or delete.
     */
    protected void clearPromptImageFlag(){

	}

	/**
	 * Renumbers the "Sequence" column from fromRowIndex onward. The count starts at the previous
	 * row's value, or 0 at the top, and each row gets the count plus one. It stops at the first
	 * row whose stored value is already above the count. Example: with 1,2,3 and a row inserted at
	 * 1, the new row gets 2, the old 2 becomes 3 and the old 3 becomes 4. Deleting row 1 from
	 * 1,2,3,4 leaves 1,3,4; 3 is above 1, so the loop stops and the gap stays.
	 */
	private void updateSeqFrom(int fromRowIndex) {
        if (dataTable == null) {
            return;
        }
        // Tables without a column keyed "Sequence" are left untouched.
        int index = dataTable.getMetaData().findColumnIndexByKey("Sequence");
        if (index == -1) {
            return;
        }
        int sequence = 0;
        if (fromRowIndex > 0) {
            int previous = list.get(fromRowIndex - 1).getBookmark();

            dataTable.setBookmark(previous);
            sequence = dataTable.getInt(index);
        }

        for (int i = fromRowIndex; i < list.size(); i++) {
            IRowInfo ri = list.get(i);
            int bookmark = ri.getBookmark();
            dataTable.setBookmark(bookmark);
            Integer seq = dataTable.getInt(index);
            if (seq != null && seq > sequence) {
                break;
            }
            sequence++;
            dataTable.setInt(index, sequence);
        }
    }


    /**
     * The subclass hook sees the row-info only after its bookmark and row index are set.
     */
    private IRowInfo createRowInfo(IListComponent listComponent, int bookmark, int rowIndex) {
        RowInfo rowInfo = new RowInfo(listComponent, bookmark);
        rowInfo.setRowIndex(rowIndex);
        onCreateRowInfo(rowInfo);
        return rowInfo;
    }

    /**
     * Called once for each newly created row-info, including rows with new bookmarks during a
     * reload.
     */
    protected abstract void onCreateRowInfo(RowInfo rowInfo);

	/**
	 * Empty hook, run together with clearPromptImageFlag when the first rows of a table load.
	 */
	protected void setLayoutAnimation() {

	}
}
