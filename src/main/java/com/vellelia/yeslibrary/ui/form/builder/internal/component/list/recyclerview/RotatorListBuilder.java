/*
 * Builds a paged list component from its metadata, where each fling settles on one item and an
 * optional indicator or pagination bar can be shown. create makes the RotatorList, and
 * onProcessMetaData keeps the base processing and then registers a behavior with its own state.
 * That behavior's progress reads the metadata once into gaps, footer icon, page size, indicator
 * gravity and indicator style, and prepares a view handler. Its two load overloads later hand
 * those values to the component and to the view implementation. Both loads read fields that only
 * progress sets, so progress has to run first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaMoreItem;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSRecyclerViewIndicatorInfo;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewIndicatorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.RotatorList;

/**
 * 轮播列表组件的构建
 */

public class RotatorListBuilder extends BaseRecyclerViewBuilder<RotatorList, MetaRotatorList, IRecyclerViewImpl> {
    /**
     * Makes the bare component; sizing, footer and view setup come from the behavior registered in
     * onProcessMetaData.
     */
    @Override
    protected RotatorList create(MetaRotatorList metaComponent, IForm form, IListComponent parentListComponent) {
        return new RotatorList(metaComponent, form, parentListComponent);
    }

    @Override
    @SuppressWarnings({"Range", "unchecked"})
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComponent, MetaRotatorList metaComponent, ComponentMetaData<RotatorList, IRecyclerViewImpl> componentMetaData) throws Exception {
        // Runs the base builder's processing before adding the rotator-specific behavior below.
        super.onProcessMetaData(form, parentMetaComponent, metaComponent, componentMetaData);
        // The fields of this behavior carry values from progress to the two load methods, so each
        // registration holds the state for one component's metadata.
        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<RotatorList, IRecyclerViewImpl>() {
            private int maxCountPerPage;
            private int rowGap;
            private int cellGap;

            private boolean hasFoot;
            private Drawable icon;

            // Stays null when the indicator is off or the location does not parse to a horizontal
            // alignment; load then leaves the implementation's gravity unchanged.
            @Nullable
            private Integer indicatorGravity;
            // Set only when the indicator or pagination is enabled, which are the same cases in
            // which createImpl builds an indicator implementation.
            @Nullable
            private CSSRecyclerViewIndicatorInfo indicatorInfo;


            private IViewHandler<IRecyclerViewImpl, MetaRotatorList> viewHandler;

            @Override
            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
                // Only stored here; the component calls createImpl later, once it has a Context.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaRotatorList>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaRotatorList metaComponent, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl impl;
                        // Either flag selects the indicator-capable implementation, and each
                        // feature is then switched on separately, so a list can have an indicator,
                        // pagination, or both.
                        if (metaComponent.isIndicator() || metaComponent.isPagination()) {
                            RecyclerViewIndicatorImpl r;
                            impl =  r = new RecyclerViewIndicatorImpl(context);

                            if (metaComponent.isIndicator()) r.enableIndicator();

                            if (metaComponent.isPagination()) r.enablePagination();
                        } else {
                            impl = new RecyclerViewImpl(context);
                        }

                        // Items line up in one row or column along the metadata orientation.
                        LinearLayoutManager layoutManager = new LinearLayoutManagerCompat(context);
                        layoutManager.setOrientation(metaComponent.getOrientation());
                        impl.setLayoutManager(layoutManager);

                        // The snap helper settles each scroll on a single item, which makes the
                        // list move page by page.
                        SnapHelper snapHelper = new PagerSnapHelper();
                        snapHelper.attachToRecyclerView(impl.getRecyclerView());

                        impl.setBackgroundColor(Color.WHITE);
                        return impl;
                    }
                };

                // The metadata is read back from componentMetaData rather than from the builder's
                // parameter, and is cast because it is typed loosely.
                MetaRotatorList metaRotatorList = (MetaRotatorList) componentMetaData.getMeta();

                // The gaps are given in dp and are converted to pixels here, once.
                this.rowGap = MetricsUtil.dip2px(metaRotatorList.getRowGap());
                this.cellGap = MetricsUtil.dip2px(metaRotatorList.getCellGap());

                MetaMoreItem moreItem = metaRotatorList.getMoreItem();

                IAppProxy appProxy = componentMetaData.getAppProxy();

                // A footer is shown only if a more-item exists and its content is non-empty; with
                // null or empty content, hasFoot is false and icon stays null.
                this.hasFoot = moreItem != null && !TextUtils.isEmpty(moreItem.getContent());
                if (hasFoot) {
                    this.icon = AppProxyHelper.getDrawable(appProxy, moreItem.getIcon());
                    // If the app proxy cannot resolve the configured icon, the library's built-in
                    // more-item drawable is used instead.
                    if (this.icon == null) {
                        this.icon = ContextCompat.getDrawable(componentMetaData.getAppProxy().getContext(), R.drawable.rotator_list_more_item);
                    }
                }

                // A page holds a full grid of cells, for example 2 columns by 3 rows gives 6 items
                // per page.
                this.maxCountPerPage = metaRotatorList.getColumnCount() * metaRotatorList.getRowCount();

                if (metaRotatorList.isIndicator()) {
                    this.indicatorGravity = ViewAttrsUtils.parseHAlignment(metaRotatorList.getIndicatorLocation());

                    // The check avoids unboxing a null; a parsed alignment gets bottom added, for
                    // example CENTER_HORIZONTAL becomes CENTER_HORIZONTAL | BOTTOM.
                    if (indicatorGravity != null) {
                        indicatorGravity |= Gravity.BOTTOM;
                    }
                }

                if (metaRotatorList.isIndicator() || metaRotatorList.isPagination()) {
                    // The indicator style comes from the form's CSS under its own tag, separate
                    // from the row tag used for cells.
                    AttrsMap attrs = CSSAttrsHelper.newAttrsMap(form, "rotator-list-indicator");
                    this.indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(appProxy.getResourceManager(), attrs);
                }
            }

            @Override
            public void load(ComponentMetaData componentMetaData, RotatorList component) {
                component.setViewHandler(viewHandler);
                // Passes the values worked out in progress, which the component uses to lay out
                // pages and the footer.
                component.setRotatorListInfo(rowGap, cellGap, icon, hasFoot, maxCountPerPage);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl impl) {
                // Plain RecyclerViewImpl instances need no indicator setup and are skipped.
                if (impl instanceof IRecyclerViewIndicatorImpl) {
                    IRecyclerViewIndicatorImpl indicatorImpl = (IRecyclerViewIndicatorImpl) impl;

                    if (indicatorGravity != null) {
                        indicatorImpl.setIndicatorGravity(indicatorGravity);
                    }

                    CSSAttrsHelper.loadIndicatorItem(indicatorImpl, indicatorInfo);
                }
            }
        });
    }

    @NonNull
    @Override
    protected String getRowCSSTag() {
        // CSS tag from which each row's style attributes are looked up.
        return "rotator-list-cell";
    }

}
