/*
 * Builds Grid components from MetaGrid metadata. onProcessMetaData runs the base processing and
 * then attaches a behavior whose progress step prepares all grid state: a view handler that
 * creates the RecyclerView, a check and table-key setup for group head and tail rows, per-row
 * metadata processing with one CSS view info per row, and initial paging values in the form's
 * filter map. The behavior's component-level load later hands the handler and row view infos to
 * the Grid, so progress has to run first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.grid;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGrid;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRowCollection;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSViewInfo;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.grid.Grid;

/**
 * 表格的构造器
 */
public class GridBuilder extends BaseComponentBuilder<Grid, MetaGrid, IRecyclerViewImpl> {

    /**
     * Only constructs the component; all metadata-driven setup is attached in onProcessMetaData.
     */
    @Override
    protected Grid create(MetaGrid meta, IForm form, IListComponent parent) {
        return new Grid(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, final MetaComponent iteratorBaseMeta, final MetaGrid meta, ComponentMetaData<Grid, IRecyclerViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, iteratorBaseMeta, meta, cmd);
        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<Grid, IRecyclerViewImpl>() {

            // Both fields are filled in progress and only read by the component-level load.
            private IViewHandler<IRecyclerViewImpl, MetaGrid> viewHandler;
            private CSSViewInfo[] rowViewInfos;

            @Override
            public void progress(ComponentMetaData cmd, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler only describes how to build the view; the RecyclerView is made when
                // createImpl is called, with a LinearLayoutManager (vertical by default) and a
                // white background.
                this.viewHandler = new IViewHandler<IRecyclerViewImpl, MetaGrid>() {

                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaGrid meta, ComponentMetaData cmd) {
                        IRecyclerViewImpl recyclerViewImpl = new RecyclerViewImpl(context);
                        recyclerViewImpl.setLayoutManager(new LinearLayoutManager(context));
                        recyclerViewImpl.setBackgroundColor(Color.WHITE);
                        Boolean insideScroll = meta.getInsideScroll();
                        // A null setting leaves the RecyclerView's own nested-scrolling default
                        // untouched.
                        if(insideScroll != null){
                            recyclerViewImpl.setNestedScrollingEnabled(insideScroll);
                        }
                        return recyclerViewImpl;
                    }
                };

                MetaGrid gridMeta = (MetaGrid) cmd.getMeta();
                MetaGridRowCollection rows = gridMeta.getRowCollection();
                if (rows == null) {
                    // An empty array, not null, so the Grid always receives a row-info array.
                    this.rowViewInfos = new CSSViewInfo[0];
                } else {
                    final int size = rows.size();
                    // Indexes match the row collection, so rowViewInfos[i] belongs to rows.get(i).
                    this.rowViewInfos = new CSSViewInfo[size];
                    for (int i = 0; i < size; i++) {
                        MetaGridRow row = rows.get(i);
                        // A group head must be immediately followed by a type-2 row (the type
                        // GridRowBuilder turns into a detail row) and must name group column keys,
                        // and it takes that row's table key. Example: rows [head, detail with
                        // table key T] gives the head table key T, while a head in last place or
                        // before a type-1 row throws error 124.
                        if(row.isGroupHead()){
                            if(i < size-1 && rows.get(i + 1).getRowType() == 2){
                                String groupColumns = row.getGroupColumnKeys();
                                // A valid position is not enough; an empty group-column key string
                                // throws error 126.
                                if(TextUtils.isEmpty(groupColumns)){
                                    throw new ViewException(126, new ErrorInfo(R.string.GroupRowNoGroupColumnKeys, row.getKey()));
                                }
                                row.setTableKey(rows.get(i + 1).getTableKey());
                            }else{
                                throw new ViewException(124, new ErrorInfo(R.string.GroupHeadRowNotDefineBeforeDetailRow, row.getKey()));
                            }
                        }else if(row.isGroupTail()){
                            // The mirror rule: a group tail must directly follow a type-2 row and
                            // copies its table key, so a tail at index 0 throws error 125.
                            if(i > 0 && rows.get(i - 1).getRowType() == 2){
                                row.setTableKey(rows.get(i - 1).getTableKey());
                            }else{
                                throw new ViewException(125, new ErrorInfo(R.string.GroupTailRowNotDefineAfterDetailRow, row.getKey()));
                            }
                        }
                        // Runs after the table-key copy above, so the row's own builder already
                        // sees the inherited table key.
                        UIBuilderMap.getBuilder(row).processMetaData(form, gridMeta, row);//为row构造相应的子元素
                        // Row styling is resolved under the "grid-row" name and turned into a view
                        // info with the app's resource manager.
                        AttrsMap rowAttrsMap = CSSAttrsHelper.newAttrsMap(form, "grid-row", row);
                        this.rowViewInfos[i] = CSSAttrsHelper.newBaseViewInfo(cmd.getAppProxy().getResourceManager(), rowAttrsMap);
                    }
                }

                /* 分页加载时设置初始分页参数 */
                int pageType = gridMeta.getPageLoadType();
                // For page load type 2, the grid's table gets a page size of getPageRowCount() and
                // start row 0 in the form's filter map, so the first load asks for the first page.
                // Example: a page row count of 20 sets max rows 20 from row 0. Without a table key
                // no paging values are set.
                if(pageType == 2){
                    String xTableKey = gridMeta.getTableKey();
                    if(!TextUtils.isEmpty(xTableKey)){
                        FilterMap filterMap = form.getFilterMap();
                        filterMap.setMaxRows(xTableKey, gridMeta.getPageRowCount());
                        filterMap.setStartRow(xTableKey, 0);
                    }
                }
            }

            // Nothing is applied to the RecyclerView here; the view is built through the handler
            // instead.
            @Override
            public void load(ComponentMetaData cmd, IRecyclerViewImpl impl) {
            }

            @Override
            public void load(ComponentMetaData cmd, Grid component) {
                component.setViewHandler(this.viewHandler);
                component.setGridInfo(this.rowViewInfos);
            }
        });
    }
}
