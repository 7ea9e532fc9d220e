/*
 * Base for a single grid row component that builds its view group from a layout and delegates
 * refresh and scrolling to its owning Grid. The layout comes from the row's component view or,
 * failing that, from a default layout built by GridHelper. The view handler then builds the view
 * group from row 0's components, and onLoadMeta loads meta into those components through the child
 * index map tagged on the view. setGrid attaches the grid and the meta-row position that
 * GridIndexMap uses as the key for this row. refreshImpl and scrollTo depend on that link.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class GridRow extends BaseListComponent<MetaGridRow, IViewGroupImpl> {

    private final MetaComponentView metaComponentView ;
    private MetaComponentLayout layout;
    private MetaLinearLayout defaultLayout;
    /**
     * Set by setGrid; refreshImpl and scrollTo dereference it, so it must be set before they run.
     */
    Grid grid;
    /**
     * The row's meta-row position, which is the key GridIndexMap uses to look up its view
     * positions.
     */
    int type;

    GridRow(MetaGridRow metaObj, IForm form, @Nullable IListComponent parent) {
        super(metaObj, form, parent);
	    this.metaComponentView = ComponentHelper.getComponentView(this);
	    if(this.metaComponentView!=null){
		    layout = (MetaComponentLayout) this.metaComponentView.get(this.metaComponentView.getKey());
	    }
        // Falls back to a layout derived from the meta row when the component view gives none.
        if (layout == null) {
            if (defaultLayout == null) {
                defaultLayout = GridHelper.newDefaultLayout(metaObj);
            }
            layout = defaultLayout;
        }
        // Fails with code 116 when neither the component view nor the default layout yields a
        // layout.
        if (layout == null) {
            throw new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, metaObj.getKey()));
        }   
        setViewHandler(new IViewHandler<IViewGroupImpl, MetaGridRow>() {
            @Override
            public IViewGroupImpl createImpl(@NonNull Context context, MetaGridRow metaObj,
                                             ComponentMetaData cmd) {
                // The view group is built from the components of row 0.
                return LayoutBuilderHelper.newInstance(context, getRowInfo(0), layout, metaComponentView,false,  false,false);
            }
        });
    }

    @Override
    protected void onLoadMeta(@NonNull IViewGroupImpl impl, MetaGridRow metaObj) throws Exception {
        super.onLoadMeta(impl, metaObj);
        // The built view must carry a map from component key to the child index path of its view;
        // without it view and layout disagree, and a ViewException with code 117 is raised.
        Object tag = impl.getTag(R.id.component_index);
        if (tag == null) {
            throw new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout, metaObj.getKey()));
        }
        HashMap<String, Integer[]> map = (HashMap<String, Integer[]>) tag;
        for (Map.Entry<String, Integer[]> entry : map.entrySet()) {
            Integer[] groups = entry.getValue();
            View v = LayoutBuilderHelper.getView((ViewGroup) impl, groups);
            // Meta is loaded only into row 0's components, the same row used to build the view.
            getRowInfo(0).findComponent(entry.getKey()).loadMeta(v);
        }
    }

    @Override
    public void refreshImpl() {
        // Refreshing one row refreshes the whole owning grid.
        grid.refreshImpl();
    }

    @Override
    public void onLoadDataTable(DataTable dataTable) {
        super.onLoadDataTable(dataTable);
        if(grid!= null){
            // New data resets the grid page-load listener's isDataFinish flag to false, when that
            // listener exists.
            if(grid.dBPageLoadScrollListener!=null){
                grid.dBPageLoadScrollListener.isDataFinish = false;
            }
        }
    }

    @Override
    public void unBindImpl() {
        // Unbinds every component of every row info rather than a single view of this row.
        Iterator<IRowInfo> iterator = iterator();
        while (iterator.hasNext()) {
            for (IComponent component : iterator.next()) {
                component.unBindImpl();
            }
        }
    }

    @Nullable
    @Override
    public String getComponentView(int columnIndex) {
        // The column index is ignored, because a grid row has one component view for all columns.
        return getComponentView();
    }

    @Override
    public void setComponentView(int columnIndex, @Nullable String metaKey) {
        setComponentView(metaKey);
    }

    @Override
    public void scrollTo(int rowIndex) {
        scrollTo(rowIndex, false);
    }

    @Override
    public void scrollTo(int rowIndex, boolean smooth) {
        IRecyclerViewImpl impl = grid.getImpl();
        if (impl != null) {
            // Turns the data row index into a list position through the grid's index map; with
            // groups A, B, A the list is head, d0, d2, head, d1, so row 1 scrolls to position 4,
            // and an unmapped row goes to 0.
            int viewIndex = grid.viewIndexMap.getViewRowIndex(this, rowIndex);
            ListViewHelper.scrollTo(impl, viewIndex, smooth);
        }
    }

    @Override
    protected void onCreateRowInfo(RowInfo rowInfo) {
        // Builds one component for each component meta data entry through its registered builder
        // and adds them to the row in cmdArray order.
        for (ComponentMetaData cmd : this.cmdArray) {
            MetaComponent meta = cmd.getMeta();
            BaseComponent c = (BaseComponent) UIBuilderMap.getBuilder(meta).build(meta, form, this);
            rowInfo.addComponent(c);
        }
    }

    /**
     * Called when the grid attaches this row, recording the grid and this row's meta-row position.
     */
    void setGrid(Grid grid, int type) {
        this.grid = grid;
        this.type = type;
    }

    public Grid getGrid() {
        return grid;
    }

    @Override
    public int getComponentType() {
        return 20002;
    }
}
