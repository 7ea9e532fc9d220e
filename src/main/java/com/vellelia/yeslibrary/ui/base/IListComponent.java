/*
 * List-like component whose rows are iterated as IRowInfo, with cells addressed by row index and
 * column key. The metadata of its children is reached by key or by index. Row insertion, deletion,
 * sorting and duplicate checks take row indexes or column keys, and selection goes through an
 * IListSelectManager.
 */
package com.vellelia.yeslibrary.ui.base;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface IListComponent extends IComponent, Iterable<IRowInfo> {
    @Nullable
    public String getComponentView(int rowIndex);
    public void setComponentView(int rowIndex, @Nullable String imageKey);

    public int size();

    public void clear();

    @Nullable
    public DataTable getDataTable();

    public int getColumnCount();

    public String[] getColumnKeys();

    @Nullable
    public Object getValueByColumn(int row, String columnKey);

    @Nullable
    public IComponent getCellComponent(int row, String columnKey);

    public ComponentMetaData getChildMetaData(String childKey);

    public ComponentMetaData getChildMetaData(int index);

    public IListSelectManager getListSelectManager();

    public IRowInfo getRowInfo(int rowIndex);

    int insertRow(int index);

    void deleteRow(int index);

    boolean checkDuplicate(String... columnKeys);

    public void scrollTo(int newIndex, boolean force);

    public void scrollTo(int newIndex);

    void sort(String... columnKeys);

}
