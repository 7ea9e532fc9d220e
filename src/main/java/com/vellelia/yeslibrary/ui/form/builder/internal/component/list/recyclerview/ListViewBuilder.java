/*
 * Builds the plain list component on top of the shared recycler-view setup. Its behavior prepares
 * a view handler that creates a RecyclerViewImpl with a linear layout manager in the metadata's
 * orientation, and it converts the configured row height from dip to pixels. In load, the handler
 * goes to the ListView, and the size becomes the row height for vertical lists or the row width
 * otherwise. The impl load adds nothing. Rows are styled under list-view-row.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.ListView;

public class ListViewBuilder extends BaseRecyclerViewBuilder<ListView, MetaListView, IRecyclerViewImpl> {
    @Override
    protected ListView create(MetaListView meta, IForm form, IListComponent parent) {
        return new ListView(meta,form,parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaListView meta, ComponentMetaData<ListView, IRecyclerViewImpl> data) throws Exception {
        super.onProcessMetaData(form, parent, meta, data);
        data.addMetaDataBehavior(new ComponentMetaDataBehavior<ListView, IRecyclerViewImpl>() {
            // Progress sets exactly one of rowHeight and rowWidth, chosen by orientation; the
            // other stays null and is skipped in load.
            private Integer rowHeight;
            private Integer rowWidth;
            private IViewHandler<IRecyclerViewImpl, MetaListView> viewHandler;

            @Override
            public void progress(ComponentMetaData data, IForm form, AttrsMap paramAttrsMap) throws Exception {
                // The handler captures nothing from progress. It reads orientation from the meta
                // passed to createImpl each time it builds a view.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaListView>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaListView meta, ComponentMetaData data) {

                        IRecyclerViewImpl result = new RecyclerViewImpl(context);
                        LinearLayoutManager manager = new LinearLayoutManagerCompat(context);
                        manager.setOrientation(meta.getOrientation());
                        result.setLayoutManager(manager);
                        result.setBackgroundColor(Color.WHITE);
                        return result;
                    }
                };

                MetaListView meta = (MetaListView) data.getMeta();
                // Example: with a row height of 48 dip, the size is MetricsUtil.dip2px(48) pixels.
                // A vertical list stores it as rowHeight, and any other orientation stores it as
                // rowWidth.
                int rowSize = MetricsUtil.dip2px(meta.getRowHeight());
                if (meta.getOrientation() == LinearLayout.VERTICAL) {
                    rowHeight = rowSize;
                } else {
                    rowWidth = rowSize;
                }
            }

            @Override
            public void load(ComponentMetaData data, ListView component) {
                component.setViewHandler(viewHandler);

                if (rowWidth != null) {
                    component.setRowWidth(rowWidth);
                }

                if (rowHeight != null) {
                    component.setRowHeight(rowHeight);
                }
            }

            // Adds no impl-level settings here; nested scrolling, the scroll lock and the item
            // animator come from the base behavior.
            @Override
            public void load(ComponentMetaData data, IRecyclerViewImpl viewImpl) {

            }
        });
    }

    @Override
    @NonNull
    protected String getRowCSSTag() {
        // Tag the base builder uses to look up list row styling.
        return "list-view-row";
    }
}
