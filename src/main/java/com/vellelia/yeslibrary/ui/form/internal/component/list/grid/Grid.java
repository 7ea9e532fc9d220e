/*
 * Builds one component per grid row definition and exposes the grid as a list component by handing
 * the list operations to its detail row. The constructor fills rows by position, links the detail
 * row to a preceding group head row and to group tail rows, then builds the view index map from
 * the finished rows. While bound to a recycler view it installs a GridAdapter, the last position
 * manager and, for database page loading, a scroll listener; on unbind it unbinds the row
 * components, the position manager and the listener. rowViewInfos must be set through setGridInfo
 * before the adapter creates views.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IListSelectManager;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.RecyclerViewLastPositionManager;

import java.util.Iterator;

/**
 * @brief 列表控件(网格视图)
 */
public class Grid extends BaseComponent<MetaGrid, IRecyclerViewImpl, Void> implements IListComponent {
    /**
     * Row components indexed by their position in the row collection; the adapter uses these
     * positions as view types.
     */
    final IComponent[] rows;
    /**
     * Set by the constructor to the last GridDetailRow in the collection; stays null when the
     * collection has none.
     */
    GridDetailRow detailRow;
    final boolean hasGroupRow;
    final GridIndexMap viewIndexMap;
    final RecyclerViewLastPositionManager lastPositionManager;
    final GridDBPageLoadScrollListener dBPageLoadScrollListener;
    /**
     * Per-row-type style info indexed like rows, read by GridAdapter when it creates a row view.
     */
    CSSViewInfo[] rowViewInfos;

    public Grid(MetaGrid metaComp, IForm form, @Nullable IListComponent parent) {
        super(metaComp, form, parent);


        MetaGridRowCollection rowsMeta = metaComp.getRowCollection();
        // With no row definitions the grid has no rows, no group rows and a null detail row, so
        // isDBPageLoadType yields false here.
        if(rowsMeta == null || rowsMeta.size()==0){
            this.rows = new IComponent[0];
            this.hasGroupRow = false;
            this.viewIndexMap = new GridIndexMap(null, this.rows, isDBPageLoadType());
        }else {
            int rowCount = rowsMeta.size();
            this.rows = new IComponent[rowCount];

            boolean hasGroupRow = false;

            for (int i = 0; i < rowCount; i++) {
                MetaGridRow row = rowsMeta.get(i);
                // Each row is built by the builder registered for its meta and receives the grid's
                // own parent, not the grid.
                IComponent component = UIBuilderMap.getBuilder(row).build(row, form, parent);

                if (component instanceof GridRow) {
                    GridRow rowComponent = (GridRow) component;
                    rowComponent.setGrid(this, i);
                    if (rowComponent instanceof GridDetailRow) {
                        this.detailRow = (GridDetailRow) rowComponent;
                        // A group row directly before the detail row becomes its group head only
                        // when that row's meta is marked as group head.
                        if (i > 0) {
                            if (rows[i - 1] instanceof GridGroupRow) {
                                MetaGridRow rowPrev = rowsMeta.get(i - 1);
                                if (rowPrev.isGroupHead()) {
                                    this.detailRow.setGroupHeadRow((GridGroupRow) rows[i - 1]);
                                }
                            }
                        }
                    } else if (rowComponent instanceof GridGroupRow) {
                        // A group tail is attached to the detail row seen so far, so a tail row is
                        // expected to come after the detail row.
                        if (row.isGroupTail()) {
                            this.detailRow.setGroupTailRow((GridGroupRow) component);
                        }
                        hasGroupRow = true;
                    }
                }
                this.rows[i] = component;
            }
            this.hasGroupRow = hasGroupRow;

            // isDBPageLoadType reads detailRow and hasGroupRow, so the index map and the scroll
            // listener are created only after the loop has set both.
            this.viewIndexMap = new GridIndexMap(metaComp.getRowCollection(), this.rows, isDBPageLoadType());
        }
        this.lastPositionManager = new RecyclerViewLastPositionManager();

        if (this.isDBPageLoadType()) {
            this.dBPageLoadScrollListener = new GridDBPageLoadScrollListener(this);
        } else {
            this.dBPageLoadScrollListener = null;
        }

    }

    @Override
    protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onBindImpl(impl);
        // A new adapter is created on each bind; its constructor reads isDBPageLoadType to decide
        // whether it carries a footer loading view.
        impl.setAdapter(new GridAdapter(this, impl.getContext()));
        this.lastPositionManager.bindImpl(impl);
        if (this.dBPageLoadScrollListener != null) {
            impl.addOnScrollListener(this.dBPageLoadScrollListener);
        }
    }

    @Override
    protected void onRefreshImpl(@NonNull IRecyclerViewImpl impl) {
        super.onRefreshImpl(impl);
        // The index map is refreshed before the adapter is notified, so the item count and view
        // types are recomputed from current data when the recycler view asks for them.
        this.viewIndexMap.notifyDataChange();
        impl.getAdapter().notifyDataSetChanged();
        this.lastPositionManager.notifyLastPositionChanged(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull IRecyclerViewImpl impl) {
        super.onUnBindImpl(impl);
        // Each row component is unbound too, since the adapter binds row and cell components to
        // recycled item views.
        for (IComponent row : this.rows) {
            row.unBindImpl();
        }
        this.lastPositionManager.unBindImpl(impl);
        if (this.dBPageLoadScrollListener != null) {
            impl.removeOnScrollListener(this.dBPageLoadScrollListener);
        }
    }

    @Override
    public int size() {
        // Everything from here to iterator forwards to the detail row, which owns the data rows,
        // selection and data table.
        return this.detailRow.size();
    }

    @Override
    public IComponent getCellComponent(int rowIndex, String cellKey) {
        return this.detailRow.getCellComponent(rowIndex, cellKey);
    }

    @Override
    public IRowInfo getRowInfo(int rowIndex) {
        return this.detailRow.getRowInfo(rowIndex);
    }

    @Override
    public int insertRow(int bookmark) {
        return this.detailRow.insertRow(bookmark);
    }

    @Override
    public void deleteRow(int rowIndex) {
        this.detailRow.deleteRow(rowIndex);
    }

    @Override
    public IListSelectManager getListSelectManager() {
        return this.detailRow.getListSelectManager();
    }

    @Override
    public ComponentMetaData getChildMetaData(String key) {
        return this.detailRow.getChildMetaData(key);
    }

    @Override
    public ComponentMetaData getChildMetaData(int cellIndex) {
        return this.detailRow.getChildMetaData(cellIndex);
    }

    @Override
    public int getColumnCount() {
        return this.detailRow.getColumnCount();
    }

    @Override
    public String[] getColumnKeys() {
        return this.detailRow.getColumnKeys();
    }

    @Nullable
    @Override
    public String getComponentView(int rowIndex) {
        return this.detailRow.getComponentView(rowIndex);
    }

    @Override
    public void setComponentView(int rowIndex, @Nullable String view) {
        this.detailRow.setComponentView(rowIndex, view);
    }

    @Override
    public void clear() {
        this.detailRow.clear();
    }

    @Override
    public void sort(String... columns) {
        this.detailRow.sort(columns);
    }

    @Override
    public Object getValueByColumn(int rowIndex, String columnKey) {
        return this.detailRow.getValueByColumn(rowIndex, columnKey);
    }

    @Override
    @Nullable
    public DataTable getDataTable() {
        return this.detailRow.getDataTable();
    }

    @Override
    public void scrollTo(int rowIndex) {
        this.detailRow.scrollTo(rowIndex);
    }

    @Override
    public void scrollTo(int rowIndex, boolean bScrollToLast) {
        this.detailRow.scrollTo(rowIndex, bScrollToLast);
    }

    @Override
    public boolean checkDuplicate(String... columnKeys) {
        return this.detailRow.checkDuplicate(columnKeys);
    }

    @Override
    public @NonNull
    Iterator<IRowInfo> iterator() {
        return this.detailRow.iterator();
    }

    public void setGridInfo(CSSViewInfo[] rowViewInfos) {
        this.rowViewInfos = rowViewInfos;
    }

    /**
     * Refreshes the visible items without rebuilding the index map; does nothing while unbound.
     */
    void notifyDataSetChanged() {
        IRecyclerViewImpl impl = this.getImpl();
        if (impl != null) {
            impl.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public int getComponentType() {
        return 217;
    }

    boolean isDBPageLoadType() {
        // Database page loading applies only when the meta asks for page load type 2, a detail row
        // exists, there are no group rows and the detail row's type equals the last index of the
        // row collection; with three row definitions, for example, that type must be 2.
        return meta.getPageLoadType() == 2
                && detailRow != null
                && !hasGroupRow
                && detailRow.type == meta.getRowCollection().size() - 1;
    }

    View createFootLoadingView(Context context) {
        // The footer is inflated without a parent and given full width and a one-pixel height in
        // its recycler layout params.
        View footLoadingView = View.inflate(context, R.layout.recyclerview_foot_loading_horizontal, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        footLoadingView.setLayoutParams(layoutParams);
        return footLoadingView;
    }
}
