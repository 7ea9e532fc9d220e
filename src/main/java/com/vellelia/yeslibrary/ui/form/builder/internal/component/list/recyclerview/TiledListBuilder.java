/*
 * Builds a grid list component from its metadata, with a fixed number of spans and pixel gaps
 * between cells. create makes the TiledList, and onProcessMetaData adds a behavior after the base
 * processing. The behavior's progress converts the gaps and prepares a view handler that creates a
 * grid-backed implementation. Its load methods then attach that handler to the component and add a
 * gap decoration to the implementation, which relies on the gaps that progress set.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.GridItemDecoration;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.TiledList;

/**
 * 平铺列表组件的构建
 */

public class TiledListBuilder extends BaseRecyclerViewBuilder<TiledList, MetaTiledList, IRecyclerViewImpl> {
    @Override
    protected TiledList create(MetaTiledList metaComponent, IForm form, IListComponent parentListComponent) {
        // Makes the bare component; its view handler is attached later by the behavior's load.
        return new TiledList(metaComponent, form, parentListComponent);
    }

    @Override
    @SuppressWarnings({"Range", "unchecked"})
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComponent, MetaTiledList metaComponent, ComponentMetaData<TiledList, IRecyclerViewImpl> componentMetaData) throws Exception {
        // Runs the base builder's processing before adding the grid-specific behavior.
        super.onProcessMetaData(form, parentMetaComponent, metaComponent, componentMetaData);
        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<TiledList, IRecyclerViewImpl>() {

            private int rowGap;
            private int cellGap;


            private IViewHandler<IRecyclerViewImpl, MetaTiledList> viewHandler;

            @Override
            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
                // Stored for the component, which calls createImpl later when it has a Context.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaTiledList>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaTiledList metaComponent, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl impl = new RecyclerViewImpl(context);

                        // The metadata count sets the number of spans, meaning columns in a
                        // vertical grid or rows in a horizontal one.
                        GridLayoutManager layoutManager = new GridLayoutManagerCompat(context, metaComponent.getCount());
                        layoutManager.setOrientation(metaComponent.getOrientation());
                        impl.setLayoutManager(layoutManager);

                        impl.setBackgroundColor(Color.WHITE);
                        return impl;
                    }
                };


                MetaTiledList metaTiledList = (MetaTiledList) componentMetaData.getMeta();

                // Gaps are converted from dp to pixels once here and reused by every later load of
                // an implementation.
                this.rowGap = MetricsUtil.dip2px(metaTiledList.getRowGap());
                this.cellGap = MetricsUtil.dip2px(metaTiledList.getCellGap());
            }

            @Override
            public void load(ComponentMetaData componentMetaData, TiledList component) {
                // Hands over the handler created in progress; before progress runs this is null.
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl impl) {
                MetaTiledList metaTiledList = (MetaTiledList) componentMetaData.getMeta();
                // The decoration needs the same span count and orientation as the layout manager
                // so it can tell which cells share a row or column when applying the gaps.
                GridItemDecoration gridItemDecoration = new GridItemDecoration(metaTiledList.getCount(), rowGap, cellGap, metaTiledList.getOrientation());
                // A new decoration is added on each call, so calling this twice on the same
                // implementation applies the gaps twice.
                impl.addItemDecoration(gridItemDecoration);
            }
        });
    }

    @NonNull
    @Override
    protected String getRowCSSTag() {
        // CSS tag from which each cell's style attributes are looked up.
        return "tiled-list-cell";
    }

}
