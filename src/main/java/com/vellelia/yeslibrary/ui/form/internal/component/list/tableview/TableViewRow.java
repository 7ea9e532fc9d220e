/*
 * Base for the row components of a table view: each holds list data whose rows are built from the
 * meta root. setTableView links the row to its table view and meta index; scrollTo uses both to
 * turn a data row into a flat position through the view's index map, and refreshImpl and layout
 * animation go through the table view. scrollTo and refreshImpl dereference tableView without a
 * check, so it must be set first.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;

abstract public class TableViewRow extends BaseListComponent<MetaTableRow, IComponentImpl> {

    TableView tableView;

    /**
     * index of this row's meta row in the table view
     */
    int type;

    @Override
    @Nullable
    public String getComponentView(int index) {
        // Component 0 is the root built in onCreateRowInfo, since dealRowInfo adds a component
        // before its children.
        return getRowInfo(index).getComponent(0).getComponentView();
    }

    @Override
    public void setComponentView(int index, @Nullable String viewName) {
        getRowInfo(index).getComponent(0).setComponentView(viewName);
    }

    TableViewRow(MetaTableRow meta, IForm form, @Nullable IListComponent comp) {
        super(meta, form, comp);
    }

    @Override
    public void scrollTo(int row) {
        scrollTo(row, false);
    }

    @Override
    public void scrollTo(int row, boolean animate) {
        IRecyclerViewImpl recyclerView = this.tableView.getImpl();
        if (null != recyclerView) {
            // Rows whose type has no entries in the index map scroll to position 0.
            int position = this.tableView.viewIndexMap.getViewRowIndex(this, row);
            ListViewHelper.scrollTo(recyclerView, position, animate);
        }
    }

    @Override
    public void onLoadDataTable(DataTable data) {
        super.onLoadDataTable(data);
        if(tableView != null && tableView.dBPageLoadScrollListener != null) {
            // Runs after the base class has loaded the data, so the listener's finished flag is
            // cleared on every new data table.
            tableView.dBPageLoadScrollListener.isDataFinish = false;
        }
    }

    @Override
    public void refreshImpl() {
        tableView.refreshImpl();
    }

    @Override
    public void unBindImpl() {
        // Only each row's root component is unbound; nested components collected by dealRowInfo
        // are not visited here.
        for (IRowInfo info : TableViewRow.this){
            info.getComponent(0).unBindImpl();
        }
    }

    @Override
    protected void onCreateRowInfo(RowInfo rowInfo) {
        MetaComponent meta = this.meta.getRoot();
        IComponent comp = UIBuilderMap.getBuilder(meta).build(meta, form, this);
        dealRowInfo(rowInfo, comp);
    }

    public TableView getTableView(){
        return tableView;
    }

    /**
     * Adds components depth-first, parent before its children, so a row's component list is the
     * whole panel tree flattened, with nested panels handled by recursion.
     */
    private void dealRowInfo(RowInfo rowInfo, IComponent comp) {
        rowInfo.addComponent(comp);
        if (comp instanceof Panel) {
            Panel panel = (Panel) comp;
            for (IComponent child : panel) {
                dealRowInfo(rowInfo, child);
            }
        }
    }

    void setTableView(TableView tableView, int type) {
        this.tableView = tableView;
        this.type = type;
    }

    @Override
    protected void setLayoutAnimation() {
        // Skipped when the row is not yet attached to a table view or the table view has no
        // implementation.
        if (tableView != null && tableView.getImpl() != null ) {
            IRecyclerViewImpl recyclerView = tableView.getImpl();
            recyclerView.setLayoutAnimation(LayoutAnimHelper.loadLayoutAnim(recyclerView.getContext(), form, tableView.getMetaComp().getLayoutAnim()));
        }
    }

    @Override
    public int getComponentType() {
        return 20002;
    }

}
