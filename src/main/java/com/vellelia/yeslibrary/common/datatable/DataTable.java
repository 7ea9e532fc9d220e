/*
 * Keeps an in-memory table of rows with a movable cursor. It holds every row, including deleted
 * ones awaiting batchUpdate, in allDataList. The visible subset and order left by the filter,
 * deleted-row hiding and sorting is held in viewDataList. bookmarkMap maps each visible row's
 * bookmark to its view index, and every method that reorders, grows or shrinks the view rebuilds
 * or patches it. The cursor pos runs from -1 (before first) to size() (after last), and each
 * accessor without a row index reads or writes the row at pos after resolving a column key through
 * the metadata. The table sorts through its own compare and serializes through Java
 * externalization of the view and JSON of all rows.
 */
package com.vellelia.yeslibrary.common.datatable;

import com.vellelia.yeslibrary.common.datatable.filter.FilterEval;
import com.vellelia.yeslibrary.common.datatable.struct.ICacheProvider;
import com.vellelia.yeslibrary.common.datatable.struct.IDataTable;
import com.vellelia.yeslibrary.common.datatable.struct.RowState;
import com.vellelia.yeslibrary.common.datatable.struct.SortCriteria;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataTable implements IDataTable<Row>, Externalizable, Comparator<Row>, JSONSerializable {

    /**
     * Rows currently visible, in display order; every row index taken by the accessors, every
     * cursor move and every value of pos refers to positions in this list, not in allDataList.
     */
    protected ArrayList<Row> viewDataList = new ArrayList<Row>();
    /**
     * Every row the table holds, in insertion order, including rows hidden by the filter and rows
     * marked deleted until batchUpdate purges them; filter() and setNew() rebuild the view from
     * this list.
     */
    private ArrayList<Row> allDataList = new ArrayList<Row>();
    /**
     * Maps a visible row's bookmark to its index in viewDataList; it must be kept in step whenever
     * the view is reordered or shrunk, or setBookmark will move the cursor to the wrong row. Rows
     * absent from the view have no entry.
     */
    private HashMap<Integer, Integer> bookmarkMap = new HashMap<Integer, Integer>();

    protected DataTableMetaData metaData = null;

    private FilterEval filterEval = null;
    /**
     * When false, rows marked deleted are left out of the view by filter(), delete() and the other
     * paths that rebuild the view.
     */
    private boolean showDeleted = false;

    /**
     * Cursor into viewDataList: -1 means before the first row, size() means after the last, and
     * any value in between is the current row used by the accessors that take no row index.
     */
    private int pos = -1;
    /**
     * Criteria read by compare(); null or an empty array makes sort() fall back to the unsorted,
     * filtered view.
     */
    private SortCriteria[] vCriteria = null;
    /**
     * Next bookmark to hand out; JSON round trips carry it, so a restored table continues from the
     * same value.
     */
    private int bookmarkSeed = 0;
    private String key = "";
    private ICacheProvider cache = null;

    public DataTable() {
        this.metaData = new DataTableMetaData();
    }

    /**
     * Appends the column to the metadata and returns its index, which is the last one; for example
     * a table with three columns returns 3.
     */
    public int addColumn(ColumnInfo columnInfo) throws StructException {
        metaData.addColumn(columnInfo);
        int columnInedx = metaData.getColumnCount() - 1;
        this.doColumnDataChange(columnInedx, true);
        return columnInedx;
    }

    /**
     * Inserts the column at the given position and returns that same position unchanged.
     */
    public int addColumn(int position, ColumnInfo columnInfo) throws StructException {
        metaData.addColumn(position, columnInfo);
        this.doColumnDataChange(position, true);
        return position;
    }

    /**
     * The index is looked up before removal because the key no longer resolves once the column is
     * gone.
     */
    public void removeColumn(String columnKey) throws StructException {
        int index = metaData.findColumnIndexByKey(columnKey);
        metaData.removeColumn(columnKey);
        this.doColumnDataChange(index, false);
    }
    
    public DataTableMetaData getMetaData() {
        return metaData;
    }
    
    public void setFilter(String filter) throws Exception {
    }

    public String getFilter() {
        return null;
    }

    public void setFilterEval(FilterEval fe) {
        this.filterEval = fe;
    }

    /**
     * Rebuilds the view from allDataList, skipping hidden deleted rows, and then lets the
     * evaluator, if set and reporting needCheck, drop rows that fail filterCheck. Without an
     * evaluator the view is every row that passes the deleted check. Either way the bookmark map
     * is rebuilt from the new view, any earlier sort order is lost and the cursor ends before the
     * first row.
     */
    public void filter() throws Exception {
        if (this.filterEval != null && this.filterEval.needCheck()) {
            this.filterEval.init(this);
            this.viewDataList.clear();
            for (Row row : this.allDataList) {
                if (!this.showDeleted && row.isDeleted()) {
                    continue;
                }
                this.viewDataList.add(row);
            }
            // Indices of failing rows are pushed to the front, so the list ends up in descending
            // order and removing them one by one never shifts an index still waiting to be
            // removed. For example, with rows 1 and 3 of five failing, the list is [3, 1];
            // removing 3 then 1 leaves the rows originally at 0, 2 and 4.
            ArrayList<Integer> vErrorCheck = new ArrayList<Integer>();
            this.beforeFirst();
            while (this.next()) {
                if (!this.filterEval.filterCheck(this.getRowByIndex(this.pos))) {
                    vErrorCheck.add(0, this.pos);
                }
            }
            for (int i : vErrorCheck) {
                // i is an int here, so remove(int) deletes by position rather than searching for
                // an equal element.
                this.viewDataList.remove(i);
            }
            // Positions changed after the removals, so the map is rebuilt from scratch by walking
            // the view with the cursor.
            this.bookmarkMap.clear();
            this.beforeFirst();
            while (this.next()) {
                this.bookmarkMap.put(this.getBookmark(), pos);
            }
            this.beforeFirst();
        }
        else {
            this.viewDataList.clear();
            this.bookmarkMap.clear();
            for (Row row : this.allDataList) {
                if (!this.showDeleted && row.isDeleted()) {
                    continue;
                }
                this.viewDataList.add(row);
                // In this branch the map can be filled while appending, since each row's index is
                // simply the current last position.
                this.bookmarkMap.put(row.getBookmark(), this.viewDataList.size() - 1);
            }
        }
        this.pos = -1;
    }
    
    /**
     * Same as filter() when an evaluator applies, except that it filters the current view in place
     * instead of rebuilding it from allDataList first, so a prior sort order survives and rows
     * already filtered out stay out. Without an evaluator it falls back to the full rebuild, which
     * drops any sort order.
     */
    public void filterView() throws Exception {
        if (this.filterEval != null && this.filterEval.needCheck()) {
            this.filterEval.init(this);
            ArrayList<Integer> vErrorCheck = new ArrayList<Integer>();
            this.beforeFirst();
            while (this.next()) {
                if (!this.filterEval.filterCheck(this.getRowByIndex(this.pos))) {
                    vErrorCheck.add(0, this.pos);
                }
            }
            for (int i : vErrorCheck) {
                this.viewDataList.remove(i);
            }
            this.bookmarkMap.clear();
            this.beforeFirst();
            while (this.next()) {
                this.bookmarkMap.put(this.getBookmark(), pos);
            }
            this.beforeFirst();
        }
        else {
            this.viewDataList.clear();
            this.bookmarkMap.clear();
            for (Row row : this.allDataList) {
                if (!this.showDeleted && row.isDeleted()) {
                    continue;
                }
                this.viewDataList.add(row);
                this.bookmarkMap.put(row.getBookmark(), this.viewDataList.size() - 1);
            }
        }
        this.pos = -1;    	
    }

    public ArrayList<Integer> filter(String filter) throws Exception {
        return this.getfilterRet();
    }

    /**
     * Stores the evaluator for later filter() calls and returns the result of getfilterRet without
     * changing the view or the cursor.
     */
    public ArrayList<Integer> filter(FilterEval fe) throws Exception {
        this.filterEval = fe;
        return this.getfilterRet();
    }

    /**
     * Collects bookmarks, not view indices, of rows in allDataList that pass the current
     * evaluator, skipping deleted rows unless showDeleted is set; the view, bookmark map and
     * cursor are left untouched. With no evaluator, or one that reports no check is needed, every
     * eligible row is returned, in allDataList order.
     */
    private ArrayList<Integer> getfilterRet() throws Exception {
        ArrayList<Integer> vErrorCheck = new ArrayList<Integer>();
        if (this.filterEval != null && this.filterEval.needCheck()) {
            this.filterEval.init(this);
            for (Row row : this.allDataList) {
                if (!this.showDeleted && row.isDeleted()) {
                    continue;
                }
                if (!this.filterEval.filterCheck(row)) {
                    continue;
                }
                vErrorCheck.add(row.getBookmark());
            }
        }
        else {
            for (Row row : this.allDataList) {
                if (!this.showDeleted && row.isDeleted()) {
                    continue;
                }
                vErrorCheck.add(row.getBookmark());
            }
        }
        return vErrorCheck;
    }

    /**
     * The criterion is stored before sortCheck runs, so vCriteria already holds it if the check
     * throws. Nothing is reordered until sort() is called.
     */
    public void setSort(String col, boolean asc) throws StructException {
        this.vCriteria = new SortCriteria[] { new SortCriteria(col, asc) };
        this.metaData.getColumnInfo(col).getDataTypeAction().sortCheck();
    }

    /**
     * A null array is stored without any check, which makes the next sort() fall back to the
     * unsorted view.
     */
    public void setSort(SortCriteria[] criteria) throws StructException {
        this.vCriteria = criteria;
        if (criteria == null) {
            return;
        }
        for (SortCriteria cri : criteria) {
            String col = cri.getColumnKey();
            this.metaData.getColumnInfo(col).getDataTypeAction().sortCheck();
        }
    }

    public SortCriteria[] getSortCriteria() {
        return this.vCriteria;
    }

    /**
     * With criteria, sorts the current view in place using this table as the comparator and
     * rebuilds the bookmark map; the filter is not reapplied, so only visible rows are reordered.
     * Collections.sort is stable, so rows equal under all criteria keep their previous relative
     * order. Without criteria, the view is rebuilt through filter(), returning rows to allDataList
     * order. The cursor ends before the first row either way.
     */
    public void sort() throws Exception {
        if (this.vCriteria != null && this.vCriteria.length != 0) {
            Collections.sort(this.viewDataList, this);
            this.bookmarkMap.clear();
            int i = 0;
            for (Row row : this.viewDataList) {
                this.bookmarkMap.put(row.getBookmark(), i);
                ++i;
            }
        }
        else {
            this.viewDataList.clear();
            this.viewDataList.addAll(this.allDataList);
            this.filter();
        }
        this.pos = -1;
    }

    /**
     * Refilters only on an actual change, so passing the current value keeps the view and any sort
     * order as they are.
     */
    public void setShowDeleted(boolean showDeleted) throws Exception {
        if (showDeleted != this.showDeleted) {
            this.showDeleted = showDeleted;
            this.filter();
        }
    }

    /**
     * Dropping the evaluator before rebuilding makes the view every row that passes the deleted
     * check, in allDataList order.
     */
    public void clearFilter() throws Exception {
        this.setFilterEval(null);
        this.filter();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        this.metaData.writeExternal(out);
        out.writeInt(this.viewDataList.size());
        for (Row row : this.viewDataList) {
            row.writeExternal(out);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        this.metaData = new DataTableMetaData();
        this.metaData.readExternal(in);
        int rowCount = in.readInt();
        for (int i = 1; i <= rowCount; ++i) {
            Row row = new Row(this, in);
            this.allDataList.add(row);
            this.viewDataList.add(row);
        }
    }

    /**
     * Copies only the visible rows, in view order, into both lists of the new table, so the copy's
     * allDataList holds no filtered-out or hidden deleted rows. Key and metadata are carried over;
     * the filter, sort criteria, showDeleted flag, cache and bookmark seed keep the defaults of a
     * new table, and the cursor starts before the first row.
     */
    public DataTable deepClone() {
        DataTable cloneDataTable = new DataTable();
        cloneDataTable.setKey(key);
        cloneDataTable.metaData = this.metaData.deepClone();
        for (Row row : this.viewDataList) {
            Row cloneRow = row.deepClone(cloneDataTable);
            cloneDataTable.allDataList.add(cloneRow);
            cloneDataTable.viewDataList.add(cloneRow);
            cloneDataTable.bookmarkMap.put(cloneRow.getBookmark(), cloneDataTable.viewDataList.size() - 1);
        }
        return cloneDataTable;
    }

    /**
     * Accepts -1 through size() inclusive, so the before-first and after-last positions can be set
     * directly; with three rows, 3 is accepted and 4 throws.
     */
    public void setPos(int index) throws StructException {
        if (index < -1 || index > this.viewDataList.size()) {
            throw new StructException(StructException.OUT_OF_BOUNDS, "position: " + index + ", Size: " + this.viewDataList.size());
        }
        this.pos = index;
    }

    public int getPos() {
        return this.pos;
    }

    public void beforeFirst() {
        this.pos = -1;
    }

    public void afterLast() {
        this.pos = this.viewDataList.size();
    }

    /**
     * Moves one step and reports whether the cursor now rests on a row. With two rows, successive
     * calls from -1 return true at 0, true at 1, false at 2, and false again without moving
     * further. On an empty table the first call moves from -1 to 0, which is after last, and
     * returns false.
     */
    public boolean next() {
        if (this.isAfterLast()) {
            return false;
        }
        ++this.pos;
        return !this.isAfterLast();
    }
    
    /**
     * When a cache provider is set, stepping is handed entirely to it and this table's own cursor
     * logic is bypassed.
     */
    public boolean next(boolean isClientQuery) {		
		if (this.cache != null) {
			return this.cache.next(this);
		}
		return this.next();
    }

    /**
     * Mirror of next(): steps back and returns false once the cursor reaches -1, where it stays on
     * later calls.
     */
    public boolean previous() {
        if (this.isBeforeFirst()) {
            return false;
        }
        --this.pos;
        return !this.isBeforeFirst();
    }

    /**
     * On an empty table the cursor is left where it was.
     */
    public boolean first() {
        if (this.viewDataList.size() == 0) {
            return false;
        }
        this.pos = 0;
        return true;
    }

    public boolean last() {
        if (this.viewDataList.size() == 0) {
            return false;
        }
        this.pos = this.viewDataList.size() - 1;
        return true;
    }

    @Override
    public int size() {
        return this.viewDataList.size();
    }

    public boolean isEmpty() {
        return this.viewDataList.isEmpty();
    }

    public boolean isBeforeFirst() {
        return this.pos == -1;
    }

    /**
     * On an empty table pos 0 counts as after last, while the initial -1 counts only as before
     * first.
     */
    public boolean isAfterLast() {
        return this.pos == this.viewDataList.size();
    }

    public boolean isFirst() {
        return !this.viewDataList.isEmpty() && this.pos == 0;
    }

    public boolean isLast() {
        return !this.viewDataList.isEmpty() && this.pos == this.viewDataList.size() - 1;
    }

    /**
     * True only when the cursor is on an actual row, so the accessors that use pos stay inside the
     * list bounds.
     */
    public boolean isValid() {
        return !this.viewDataList.isEmpty() && this.pos >= 0 && this.pos < this.viewDataList.size();
    }

    public Object getOriginalObject(int rowIndex, int columnIndex) {
        return this.viewDataList.get(rowIndex).getOriginalObject(columnIndex);
    }

    public Object getOriginalObject(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getOriginalObject(rowIndex, columnIndex);
    }

    /**
     * Uses the cursor; when pos is -1 or size() the list lookup throws IndexOutOfBoundsException,
     * as do all other accessors that read or write the row at pos.
     */
    public Object getOriginalObject(int columnIndex) {
        return this.getOriginalObject(this.pos, columnIndex);
    }

    public Object getOriginalObject(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getOriginalObject(this.pos, columnIndex);
    }

    /**
     * Row indices here and in every overload are positions in the current view, so the same index
     * can name a different row after filter(), sort(), insert or delete.
     */
    public Object getObject(int rowIndex, int columnIndex) {
        return this.viewDataList.get(rowIndex).getObject(columnIndex);
    }

    public void setObject(int rowIndex, int columnIndex, Object value) {
        this.viewDataList.get(rowIndex).setObject(columnIndex, value);
    }
    
    public void setObject(int rowIndex, int columnIndex, Object value, boolean updateState) {
        this.viewDataList.get(rowIndex).setObject(columnIndex, value, updateState);
    }

    public Object getObject(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getObject(rowIndex, columnIndex);
    }
    
    /**
     * 仅供计算框架使用。
     * @param rowIndex 行索引
     * @param key 列标识
     * @return 对象
     */
    public Object impl_getObject(int rowIndex, String key) throws StructException {
        // Resolves the key with impl_findColumnIndexByKey instead of findColumnIndexByKey, the
        // only difference from getObject(int, String).
        int columnIndex = this.metaData.impl_findColumnIndexByKey(key);
        return this.getObject(rowIndex, columnIndex);
    }

    public void setObject(int rowIndex, String key, Object value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setObject(rowIndex, columnIndex, value);
    }

    public Object getObject(int columnIndex) {
        return this.getObject(this.pos, columnIndex);
    }

    public void setObject(int columnIndex, Object value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public Object getObject(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getObject(this.pos, columnIndex);
    }
    
    /**
     * 仅供计算框架内部使用，其他人请使用getObject(String key)。
     */
    public Object impl_getObject(String key) throws StructException {
        int columnIndex = this.metaData.impl_findColumnIndexByKey(key);
        return this.getObject(this.pos, columnIndex);
    }

    public void setObject(String key, Object value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setObject(this.pos, columnIndex, value);
    }
    
    /**
     * 此方法供程序框架内部使用，不适用于业务开发。
     */
    public void setObject(String key, Object value, boolean updateState) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setObject(this.pos, columnIndex, value, updateState);
    }

    /**
     * The result comes from TypeConvertor.toInteger rather than a cast, as getLong does with
     * toLong; getString, getDateTime, getNumeric, getBinary and getBoolean cast instead and throw
     * ClassCastException when the stored value has another type.
     */
    public Integer getInt(int rowIndex, int columnIndex) {
        Object value = this.getObject(rowIndex, columnIndex);
        return TypeConvertor.toInteger(value);
    }

    public void setInt(int rowIndex, int columnIndex, Integer value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public Integer getInt(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getInt(rowIndex, columnIndex);
    }

    public void setInt(int rowIndex, String key, Integer value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setInt(rowIndex, columnIndex, value);
    }

    public Integer getInt(int columnIndex) {
        return this.getInt(this.pos, columnIndex);
    }

    public void setInt(int columnIndex, Integer value) {
        this.setObject(this.pos, columnIndex, value);
    }

    /**
     * Unlike the other getters, a column lookup that yields -1 returns -1 instead of reading the
     * row, so a missing column and a stored value of -1 look the same to the caller.
     */
    public Integer getInt(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        if (columnIndex == -1)
            return -1;
        return this.getInt(this.pos, columnIndex);
    }

    public void setInt(String key, Integer value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setInt(this.pos, columnIndex, value);
    }

    /**
     * A plain cast: a non-String value in the column throws ClassCastException, while null passes
     * through.
     */
    public String getString(int rowIndex, int columnIndex) {
        return (String) this.getObject(rowIndex, columnIndex);
    }

    public void setString(int rowIndex, int columnIndex, String value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public String getString(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getString(rowIndex, columnIndex);
    }

    public void setString(int rowIndex, String key, String value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setString(rowIndex, columnIndex, value);
    }

    public String getString(int columnIndex) {
        return this.getString(this.pos, columnIndex);
    }

    public void setString(int columnIndex, String value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public String getString(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getString(this.pos, columnIndex);
    }

    public void setString(String key, String value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setString(this.pos, columnIndex, value);
    }

    public Date getDateTime(int rowIndex, int columnIndex) {
        return (Date) this.getObject(rowIndex, columnIndex);
    }

    public void setDateTime(int rowIndex, int columnIndex, Date value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public Date getDateTime(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getDateTime(rowIndex, columnIndex);
    }

    public void setDateTime(int rowIndex, String key, Date value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setDateTime(rowIndex, columnIndex, value);
    }

    public Date getDateTime(int columnIndex) {
        return this.getDateTime(this.pos, columnIndex);
    }

    public void setDateTime(int columnIndex, Date value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public Date getDateTime(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getDateTime(this.pos, columnIndex);
    }

    public void setDateTime(String key, Date value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setDateTime(this.pos, columnIndex, value);
    }

    public BigDecimal getNumeric(int rowIndex, int columnIndex) {
        return (BigDecimal) this.getObject(rowIndex, columnIndex);
    }

    public void setNumeric(int rowIndex, int columnIndex, BigDecimal value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public BigDecimal getNumeric(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getNumeric(rowIndex, columnIndex);
    }

    public void setNumeric(int rowIndex, String key, BigDecimal value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setNumeric(rowIndex, columnIndex, value);
    }

    public BigDecimal getNumeric(int columnIndex) {
        return this.getNumeric(this.pos, columnIndex);
    }

    public void setNumeric(int columnIndex, BigDecimal value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public BigDecimal getNumeric(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getNumeric(this.pos, columnIndex);
    }

    public void setNumeric(String key, BigDecimal value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setNumeric(this.pos, columnIndex, value);
    }

    public byte[] getBinary(int rowIndex, int columnIndex) {
        return (byte[]) this.getObject(rowIndex, columnIndex);
    }

    public void setBinary(int rowIndex, int columnIndex, byte[] value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public byte[] getBinary(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getBinary(rowIndex, columnIndex);
    }

    public void setBinary(int rowIndex, String key, byte[] value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setBinary(rowIndex, columnIndex, value);
    }

    public byte[] getBinary(int columnIndex) {
        return this.getBinary(this.pos, columnIndex);
    }

    public void setBinary(int columnIndex, byte[] value) {
        this.setBinary(this.pos, columnIndex, value);
    }

    public byte[] getBinary(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getBinary(this.pos, columnIndex);
    }

    public void setBinary(String key, byte[] value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setBinary(this.pos, columnIndex, value);
    }

    public Long getLong(int rowIndex, int columnIndex) {
        Object value = this.getObject(rowIndex, columnIndex);
        return TypeConvertor.toLong(value);
    }

    public void setLong(int rowIndex, int columnIndex, Long value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public Long getLong(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getLong(rowIndex, columnIndex);
    }

    public void setLong(int rowIndex, String key, Long value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setLong(rowIndex, columnIndex, value);
    }

    public Long getLong(int columnIndex) {
        return this.getLong(this.pos, columnIndex);
    }

    public void setLong(int columnIndex, Long value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public Long getLong(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getLong(this.pos, columnIndex);
    }

    public void setLong(String key, Long value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setLong(this.pos, columnIndex, value);
    }

    public Boolean getBoolean(int rowIndex, int columnIndex) {
        return (Boolean) this.getObject(rowIndex, columnIndex);
    }

    public void setBoolean(int rowIndex, int columnIndex, Boolean value) {
        this.setObject(rowIndex, columnIndex, value);
    }

    public Boolean getBoolean(int rowIndex, String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getBoolean(rowIndex, columnIndex);
    }

    public void setBoolean(int rowIndex, String key, Boolean value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setBoolean(rowIndex, columnIndex, value);
    }

    public Boolean getBoolean(int columnIndex) {
        return this.getBoolean(this.pos, columnIndex);
    }

    public void setBoolean(int columnIndex, Boolean value) {
        this.setObject(this.pos, columnIndex, value);
    }

    public Boolean getBoolean(String key) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        return this.getBoolean(this.pos, columnIndex);
    }

    public void setBoolean(String key, Boolean value) throws StructException {
        int columnIndex = this.metaData.findColumnIndexByKey(key);
        this.setBoolean(this.pos, columnIndex, value);
    }

    /**
     * Clamps the position to 0 through size(), so -1 inserts at the top and any value past the end
     * appends. The new row goes to the end of allDataList whatever its view position, becomes the
     * current row, and rows after it in the view get their bookmark entries shifted up by one. For
     * example, inserting at 1 into a three-row view puts the new row at 1 and remaps the rows
     * formerly at 1 and 2 to 2 and 3.
     */
    public int insert(int before) {
        if (before < 0) {
            before = 0;
        }
        else if (before > this.viewDataList.size()) {
            before = this.viewDataList.size();
        }
        this.pos = before;
        Row row = new Row(this);

        this.allDataList.add(row);
        this.viewDataList.add(before, row);
        this.bookmarkMap.put(row.getBookmark(), before);
        if (before < this.viewDataList.size() - 1) {
            for (int i = before + 1; i < this.viewDataList.size(); ++i) {
                this.bookmarkMap.put(this.viewDataList.get(i).getBookmark(), i);
            }
        }
        return before;
    }

    /**
     * Inserts before the current row; from the before-first position the clamp in insert(int) puts
     * it at the top.
     */
    public int insert() {
        return this.insert(this.pos);
    }

    /**
     * Setting pos to size() first makes insert() place the row at the end of the view.
     */
    public int append() {
        this.pos = this.viewDataList.size();
        return this.insert();
    }

    /**
     * A row in the new state is dropped entirely, from both lists and the map; any other row is
     * only marked deleted and stays in allDataList until batchUpdate, leaving the view only when
     * showDeleted is off. A cursor past the removed row moves back one to stay on the same row,
     * while a cursor on it then rests on the following row.
     */
    public void delete(int index) {
        Row row = this.viewDataList.get(index);
        int preSize = this.viewDataList.size();
        if (row.isNew()) {
            this.allDataList.remove(row);
            this.bookmarkMap.remove(row.getBookmark());
            this.viewDataList.remove(index);
            if (this.pos > index) {
                --this.pos;
            }
        }
        else {
            row.setDeleted();
            if (!this.showDeleted) {
                this.viewDataList.remove(index);
                this.bookmarkMap.remove(row.getBookmark());
                if (this.pos > index) {
                    --this.pos;
                }
            }
        }
        // Only when the view actually shrank do the rows from the removed index onward need new
        // positions; for example deleting index 1 from [A, B, C, D] remaps C to 1 and D to 2. With
        // showDeleted on and an existing row, nothing moves.
        if (this.viewDataList.size() != preSize && index < this.viewDataList.size()) {
            while (index < this.viewDataList.size()) {
                this.bookmarkMap.put(this.viewDataList.get(index).getBookmark(), index);
                ++index;
            }
        }
    }

    /**
     * Acts on visible rows only: new ones leave allDataList, others are marked deleted, and rows
     * hidden by the filter are untouched. With showDeleted on, the view is then refilled with
     * every row of allDataList in stored order, without reapplying the filter.
     */
    public void deleteAll() {
        this.pos = -1;
        for (Row row : this.viewDataList) {
            if (row.isNew()) {
                this.allDataList.remove(row);
            }
            else {
                row.setDeleted();
            }
        }
        this.viewDataList.clear();
        this.bookmarkMap.clear();
        if (this.showDeleted) {
            this.viewDataList.addAll(this.allDataList);
            for (int i = 0; i < this.viewDataList.size(); ++i) {
                this.bookmarkMap.put(this.viewDataList.get(i).getBookmark(), i);
            }
        }
    }

    /**
     * Commits pending edits: rows marked deleted are removed from both lists, every other row in
     * allDataList gets stateUpdate, the bookmark map is rebuilt in the current view order, and the
     * cursor lands on the first row, or -1 if none remain.
     */
    public void batchUpdate() {
        ArrayList<Row> delList = new ArrayList<Row>();
        for (Row row : this.allDataList) {
            if (row.isDeleted()) {
                delList.add(row);
            }
            else {
                row.stateUpdate();
            }
        }
        this.allDataList.removeAll(delList);
        this.viewDataList.removeAll(delList);
        this.bookmarkMap.clear();
        for (int i = 0; i < this.viewDataList.size(); ++i) {
            this.bookmarkMap.put(this.viewDataList.get(i).getBookmark(), i);
        }
        if (this.size() > 0) {
            this.pos = 0;
        }
        else {
            this.pos = -1;
        }
    }

    public void delete() {
        this.delete(this.pos);
    }

    public int getState() {
        return this.getState(pos);
    }

    /**
     * Sets the current row's state directly, without the list and bookmark upkeep that delete()
     * performs.
     */
    public void setState(int state) {
        this.viewDataList.get(pos).setState(state);
    }

    public int getState(int rowIndex) {
        return this.viewDataList.get(rowIndex).getState();
    }

    @Override
    public int compare(Row row1, Row row2) {
        for (SortCriteria crieria : this.vCriteria) {
            int columnIndex;
            try {
                columnIndex = this.metaData.findColumnIndexByKey(crieria.getColumnKey());
            }
            catch (StructException e) {
                continue;
            }
            int cmp = this.metaData.getColumnInfo(columnIndex).getDataTypeAction()
                    .compare(row1.getObject(columnIndex), row2.getObject(columnIndex));
            if (!crieria.isAscending()) {
                cmp = -cmp;
            }
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }

    /**
     * Hands out 0, 1, 2 and so on, returning the value before incrementing.
     */
    public int applyNewBookMark() {
        return bookmarkSeed++;
    }

    /**
     * Bookmark of the current row; it is read from the row itself, so it stays with the row when
     * sorting or filtering changes its view index.
     */
    public int getBookmark() {
        return this.viewDataList.get(this.pos).getBookmark();
    }

    public int getParentBookmark() {
        return this.viewDataList.get(this.pos).getParentBookmark();
    }

    public void setParentBookmark(int parentBookmark) {
        this.viewDataList.get(this.pos).setParentBookmark(parentBookmark);
    }

    public int getParentBookmark(int rowIndex) {
        return this.viewDataList.get(rowIndex).getParentBookmark();
    }

    public void setParentBookmark(int rowIndex, int parentBookmark) {
        this.viewDataList.get(rowIndex).setParentBookmark(parentBookmark);
    }

    public int getBookmark(int rowIndex) {
        return this.viewDataList.get(rowIndex).getBookmark();
    }

    /**
     * Moves the cursor through the map to the row with this bookmark; a bookmark whose row is not
     * in the view, such as one filtered out or hidden as deleted, throws even though the row is
     * still in allDataList.
     */
    public void setBookmark(int bookmark) throws StructException {
        Integer index = this.bookmarkMap.get(bookmark);
        if (index == null) {
            throw new StructException(StructException.OUT_OF_BOUNDS, "bookmark: " + bookmark + ", Size: " + this.viewDataList.size());
        }
        this.pos = index;
    }

    /**
     * Checks only the view's map, so a row hidden by the filter or by deletion counts as absent.
     */
    public boolean isBookmarkExist(int bookmark) {
        return bookmarkMap.containsKey(bookmark);
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Holds the seed, key and column definitions but no rows; passed to fromJSON it yields an
     * empty table with those columns.
     */
    public JSONObject toJSONWithNoData() throws SerializationException, JSONException {
        JSONObject jso = new JSONObject();
        jso.put("bookmark_seed", bookmarkSeed);
        jso.put("key", key);
        JSONArray jsa_columns = new JSONArray();
        int columnCount = metaData.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            ColumnInfo column = metaData.getColumnInfo(i);
            jsa_columns.put(column.toJSON());
        }
        jso.put("columns", jsa_columns);
        return jso;
    }

    @Override
    public JSONObject toJSON() throws SerializationException, JSONException {
        JSONObject jso = this.toJSONWithNoData();
        JSONArray jsa_all_data_rows = new JSONArray();
        for (int i = 0; i < this.allDataList.size(); i++) {
            Row row = this.allDataList.get(i);
            jsa_all_data_rows.put(row.toJSON());
        }
        jso.put("all_data_rows", jsa_all_data_rows);
        return jso;
    }

    @Override
    public void fromJSON(JSONObject jso) throws SerializationException, JSONException {
        filterEval = null;
        pos = -1;
        showDeleted = false;
        vCriteria = null;
        metaData.clear();
        allDataList.clear();
        viewDataList.clear();
        bookmarkMap.clear();

        bookmarkSeed = jso.getInt("bookmark_seed");
        key = jso.getString("key");
        JSONArray jsa_columns = jso.getJSONArray("columns");
        for (int i = 0; i < jsa_columns.length(); i++) {
            JSONObject joColumn = jsa_columns.getJSONObject(i);
            ColumnInfo column = new ColumnInfo();
            column.fromJSON(joColumn);
            metaData.addColumn(column);
        }
        // isNull is true both for a missing key and for an explicit JSON null, so the output of
        // toJSONWithNoData loads as a table without rows.
        if (!jso.isNull("all_data_rows")) {
            JSONArray jsa_all_data_rows = jso.getJSONArray("all_data_rows");
            for (int j = 0; j < jsa_all_data_rows.length(); j++) {
                JSONObject joRow = jsa_all_data_rows.getJSONObject(j);
                Row row = new Row(this, joRow);
                allDataList.add(row);
                // deleted rows stay out of the view
                if (row.getState() != RowState.DELETED) {
                    viewDataList.add(row);
                    bookmarkMap.put(row.getBookmark(), viewDataList.size() - 1);
                }
            }
        }
        first();
    }

    public boolean isShowDeleted() {
        return showDeleted;
    }

    /**
     * Scans the view from the top and moves the cursor to the first row whose value equals the
     * given one, returning its index; on no match it returns -1 and leaves the cursor alone. A
     * null value never matches, and equals is type-sensitive, so Integer 5 does not match a stored
     * Long 5.
     */
    public int findRow(String columnKey, Object value) {
        int index = -1;
        int columnIndex = metaData.findColumnIndexByKey(columnKey);
        int size = this.viewDataList.size();
        for (int i = 0; i < size; i++) {
            Row row = this.viewDataList.get(i);
            Object tmpValue = row.getObject(columnIndex);
            if (tmpValue != null && tmpValue.equals(value)) {
                index = i;
                setPos(i);
                break;
            }
        }
        return index;
    }

    /**
     * Same scan as the key-based overload, with the column given directly by index.
     */
    public int findRow(int columnIndex, Object value) {
        int index = -1;
        int size = this.viewDataList.size();
        for (int i = 0; i < size; i++) {
            Row row = this.viewDataList.get(i);
            Object tmpValue = row.getObject(columnIndex);
            if (tmpValue != null && tmpValue.equals(value)) {
                index = i;
                setPos(i);
                break;
            }
        }
        return index;
    }

    /**
     * Removes all rows, the filter, the sort criteria and the cursor position; columns, key,
     * showDeleted, cache and bookmark seed are kept.
     */
    public void clear() {
        this.allDataList.clear();
        this.viewDataList.clear();
        this.bookmarkMap.clear();
        this.filterEval = null;
        this.vCriteria = null;
        this.pos = -1;
    }

    @Override
    @Deprecated
    public Row getRowByIndex(int index) {
        // The index is a position in the view, not in allDataList.
        return this.viewDataList.get(index);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        appendString(s, false);
        return s.toString();
    }

    /**
     * Writes a tag-like header with key, showDeleted, the evaluator's toString, cursor, criteria
     * and seed, then one line per visible row; addTab indents the whole block by one more tab for
     * nesting inside an enclosing dump.
     */
    public void appendString(StringBuilder s, boolean addTab) {
        if (addTab)
            s.append("\t");
        s.append("<Table");
        s.append(" key=\"");
        s.append(this.key);
        s.append("\" showDeleted=\"");
        s.append(this.showDeleted);
        s.append("\" filter=\"");
        s.append(this.filterEval);
        s.append("\" curRowIndex=\"");
        s.append(this.pos);
        s.append("\" vCriteria=\"");
        s.append(Arrays.toString(this.vCriteria));
        s.append("\" bookmarkSeed=\"");
        s.append(this.bookmarkSeed);
        s.append("\"");
        s.append(">\n");

        for (Row row : this.viewDataList) {
            s.append(addTab ? "\t\t" : "\t");
            row.appendString(s);
        }

        if (addTab)
            s.append("\t");
        s.append("</Table>\n");
    }

    /**
     * Produces a table with the same key and columns but no rows, filter or sort; each ColumnInfo
     * object is passed to the new table's addColumn as is.
     */
    public DataTable cloneEmpty() throws StructException {
        DataTable cloneDataTable = new DataTable();
        cloneDataTable.setKey(this.key);
        int cc = this.metaData.getColumnCount();
        for (int i = 0; i < cc; i++) {
            cloneDataTable.addColumn(this.metaData.getColumnInfo(i));
        }
        return cloneDataTable;
    }

    /**
     * Makes the table look freshly entered: the view becomes every row of allDataList in stored
     * order, including rows marked deleted, filter and sort are dropped, and each row is set to
     * NEW with its original data removed. Because the view now equals allDataList, the loop index
     * i is the view position too.
     */
    public void setNew() {
        this.viewDataList.clear();
        this.bookmarkMap.clear();
        this.filterEval = null;
        this.vCriteria = null;
        this.pos = -1;
        this.viewDataList.addAll(this.allDataList);
        for (int i = 0; i < this.allDataList.size(); ++i) {
            Row row = this.allDataList.get(i);
            this.bookmarkMap.put(row.getBookmark(), i);
            row.setState(RowState.NEW);
            row.removeOriginalData();
        }
    }

    /**
     * 仅供计算框架使用。
     */
    public Object[] impl_getRow() {
        // Returns the current row's value array as Row.getDataList gives it.
        return this.viewDataList.get(pos).getDataList();
    }

    public void setCache(ICacheProvider cache) {
        this.cache = cache;
    }
    
    public ICacheProvider getCache() {
    	return this.cache;
    }

    /**
     * Only the cache provider is closed; the table's rows stay in memory.
     */
    public void close() {
        if (this.cache != null) {
            this.cache.close();
        }
    }
    
    public void putLocalInfo(String key, Object informationObject) {
    	this.putLocalInfo(this.pos, key, informationObject);
    }
    
    public Object getLocalInfo(String key) {
    	return this.getLocalInfo(this.pos, key);
    }
    
    /**
     * The info is stored on the Row object at that view position, so it stays with the row when
     * the view is reordered.
     */
    public void putLocalInfo(int row, String key, Object informationObject) {
    	this.viewDataList.get(row).putLocalInfo(key, informationObject);
    }
    
    public Object getLocalInfo(int row, String key) {
    	return this.viewDataList.get(row).getLocalInfo(key);
    }
    
    /**
     * Called by both addColumn overloads and removeColumn after each metadata change.
     */
    private final void doColumnDataChange(int columnIndex, boolean isAdd) {
        // do nothing ...
    }
}
