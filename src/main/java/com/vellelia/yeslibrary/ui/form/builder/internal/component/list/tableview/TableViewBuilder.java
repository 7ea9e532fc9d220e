/*
 * Builds a table view component from its metadata and checks and prepares its rows before any view
 * exists. During metadata processing it attaches one behavior. That behavior's progress step
 * checks where group rows sit, gives group rows the table key of the detail row next to them,
 * computes a grid span count and works out one CSS view info per row. Its two load steps then pass
 * those results to the TableView and set up the recycler view implementation. The behavior's
 * fields are filled only in progress, so both load methods depend on progress having run first on
 * the same prototype.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.tableview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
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
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewFrameLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.tableview.TableView;

public class TableViewBuilder extends BaseComponentBuilder<TableView, MetaTableView, IRecyclerViewImpl> {

    @Override
    protected TableView create(MetaTableView meta, IForm form, IListComponent parent) {
        return new TableView(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent parent, MetaTableView meta,
                                     final ComponentMetaData<TableView, IRecyclerViewImpl> prototype) throws Exception {
        super.onProcessMetaData(form, parent, meta, prototype);
        // The behavior keeps its results in its own fields, so one prototype carries one table's
        // handler, row infos and span count from progress through to load.
        prototype.addMetaDataBehavior(new ComponentMetaDataBehavior<TableView, IRecyclerViewImpl>() {
            private IViewHandler<IRecyclerViewImpl, MetaTableView> viewHandler;
            private CSSViewInfo[] rowViewInfos;
            private int spanCount;

            @Override
            public void progress(ComponentMetaData CMD, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler is only stored here; it reaches the TableView through load, which
                // calls setViewHandler with it.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaTableView>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaTableView data, ComponentMetaData extra) {
                        IRecyclerViewImpl result;
                        // The framed variant is chosen when the table has either an indicator or a
                        // hovering head; with neither, a plain recycler view is created.
                        if (data.isIndicator() || data.isHoverHead()) {
                            result = new RecyclerViewFrameLayoutImpl(context);
                        } else {
                            result = new RecyclerViewImpl(context);
                        }
                        result.setBackgroundColor(Color.WHITE);
                        // Nested scrolling is set only when the metadata gives a value; a null
                        // leaves the view's own setting untouched.
                        Boolean insideScroll = data.getInsideScroll();
                        if (null != insideScroll) {
                            result.setNestedScrollingEnabled(insideScroll);
                        }
                        return result;
                    }
                };
                MetaTableView metaTableView = (MetaTableView)CMD.getMeta();
                MetaTableRowCollection rowMetaArray = metaTableView.getRows();
                // A table with no rows still gets an empty info array and a span of 1, so load
                // later chooses a linear layout and never reads a null array.
                if (null == rowMetaArray) {
                    rowViewInfos = new CSSViewInfo[0];
                    spanCount = 1;
                } else {
                    int rowCount = rowMetaArray.size();
                    rowViewInfos = new CSSViewInfo[rowCount];
                    spanCount = 1;
                    // Rows are visited in order and any check can throw, so the first misplaced or
                    // incomplete group row stops the build before later rows are processed.
                    for (int i = 0; i < rowCount; ++i) {
                        MetaTableRow metaTableRow = rowMetaArray.get(i);
                        switch (metaTableRow.getRowType()) {
                            case 1:
                                // group head row: must directly precede a detail row
                                if (i >= rowCount -1) {
                                    throw new ViewException(124, new ErrorInfo(R.string.GroupHeadRowNotDefineBeforeDetailRow, metaTableRow.getKey()));
                                }
                                if (rowMetaArray.get(i + 1).getRowType() != 2) {
                                    throw new ViewException(124, new ErrorInfo(R.string.GroupHeadRowNotDefineBeforeDetailRow, metaTableRow.getKey()));
                                }
                                if (TextUtils.isEmpty(metaTableRow.getGroupColumnKeys())) {
                                    throw new ViewException(126, new ErrorInfo(R.string.GroupRowNoGroupColumnKeys, metaTableRow.getKey()));
                                }
                                // The head row takes the table key of the detail row right after
                                // it, which the two checks above guarantee exists.
                                metaTableRow.setTableKey(rowMetaArray.get(i + 1).getTableKey());
                                break;
                            case 3:
                                // group tail row: must directly follow a detail row
                                if (i <= 0) {
                                    throw new ViewException(125, new ErrorInfo(R.string.GroupTailRowNotDefineAfterDetailRow, metaTableRow.getKey()));
                                }
                                if (rowMetaArray.get(i - 1).getRowType() != 2) {
                                    throw new ViewException(125, new ErrorInfo(R.string.GroupTailRowNotDefineAfterDetailRow, metaTableRow.getKey()));
                                }
                                // The tail row likewise borrows the table key of the detail row
                                // just before it.
                                metaTableRow.setTableKey(rowMetaArray.get(i - 1).getTableKey());
                                    break;
                            case 2:
                                // the grid span must be a multiple of every horizontal detail row's column count
                                if (metaTableRow.getStyle() == 1) {
                                    int columnCount = metaTableRow.getColumnCount();
                                    // The span grows by multiplying, so it stays a multiple of
                                    // each column count seen but can exceed the smallest common
                                    // multiple: counts 2, 3, 4 take it 1→2→6, then 6 % 4 = 2 so it
                                    // becomes 24 rather than 12, and a later count of 2 or 3
                                    // leaves it unchanged.
                                    if (spanCount < columnCount || spanCount % columnCount != 0) {
                                        spanCount *= columnCount;
                                    }
                                }
                                break;
                        }
                        // Every row, whatever its type, is processed by its own builder with the
                        // table as parent, and its CSS info is stored at the same index, so
                        // rowViewInfos lines up with the row collection.
                        UIBuilderMap.getBuilder(metaTableRow).processMetaData(form, metaTableView, metaTableRow);
                        AttrsMap rowAttrsMap = CSSAttrsHelper.newAttrsMap(form, "table-view-row", metaTableRow);
                        rowViewInfos[i]= CSSAttrsHelper.newBaseViewInfo(CMD.getAppProxy().getResourceManager(), rowAttrsMap);
                    }
                }
            }

            @Override
            public void load(ComponentMetaData CMD, TableView component) {
                component.setViewHandler(viewHandler);
                component.setTableViewInfo(rowViewInfos, spanCount);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl impl) {
                // The span can only rise above 1 through a horizontal detail row with several
                // columns, so such a row switches the table to a grid; otherwise a linear layout
                // is used.
                if (spanCount > 1) {
                    impl.setLayoutManager(new GridLayoutManager(impl.getContext(), spanCount));
                } else {
                    impl.setLayoutManager(new LinearLayoutManager(impl.getContext()));
                }
                // The item animator is looked up from the table's itemAnim setting each time an
                // implementation is loaded.
                impl.setItemAnimator(RecyclerViewAnimHelper.loadItemAnim(((MetaTableView)componentMetaData.getMeta()).getItemAnim()));
            }
        });
    }
}
