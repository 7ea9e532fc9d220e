/*
 * Builds the rotator component on top of the shared recycler-view setup. Its progress step
 * prepares a view handler, scales the interval by 1000 and resolves the indicator gravity and CSS.
 * Its load steps hand the handler and interval to the Rotator and style indicator-capable views.
 * The handler's view uses a linear layout manager with an optional smooth-scroll duration and a
 * PagerSnapHelper. It is an indicator-capable view when indicator or pagination is enabled,
 * otherwise a plain one. Rows are styled under rotator-row.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.LinearLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;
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
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.Rotator;

public class RotatorBuilder extends BaseRecyclerViewBuilder<Rotator, MetaRotator, IRecyclerViewImpl> {
    @Override
    protected Rotator create(MetaRotator meta, IForm form, IListComponent parent) {
        return new Rotator(meta,form,parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaRotator meta, ComponentMetaData<Rotator, IRecyclerViewImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Rotator, IRecyclerViewImpl>() {
            // The metadata interval times 1000, truncated to a long; it is set on the Rotator in
            // load.
            private long intervalTime;
            // Built in progress and handed to the Rotator in load; the view itself is created only
            // when createImpl is called.
            private IViewHandler<IRecyclerViewImpl, MetaRotator> viewHandler;
            @Nullable
            private Integer indicatorGravity;
            @Nullable
            private CSSRecyclerViewIndicatorInfo indicatorInfo;

            @Override
            public void progress(ComponentMetaData data, IForm form, AttrsMap attrs) throws Exception {
                this.viewHandler = new IViewHandler<IRecyclerViewImpl, MetaRotator>() {
                    public IRecyclerViewImpl createImpl(final Context context, MetaRotator meta, ComponentMetaData data) {

                        IRecyclerViewImpl result;
                        // Either flag selects the indicator-capable view, and each flag then
                        // enables only its own feature.
                        if (meta.isIndicator() || meta.isPagination()) {
                            RecyclerViewIndicatorImpl item = new RecyclerViewIndicatorImpl(context);
                            result = item;
                            if (meta.isIndicator()) {
                                item.enableIndicator();
                            }
                            if (meta.isPagination()) {
                                item.enablePagination();
                            }
                        } else {
                            result = new RecyclerViewImpl(context);
                        }

                        // 构建LayoutManager
                        LinearLayoutManagerCompat manager = new LinearLayoutManagerCompat(context);

                        manager.setOrientation(meta.getOrientation());
                        // Example: an animTime of 0.5 gives a duration of 500, and 0 or a negative
                        // value leaves the layout manager's default. A positive value below 0.001
                        // still passes the check but truncates to 0 in the cast.
                        double animTime = meta.getAnimTime();
                        if (animTime > 0.0d) {
                            manager.setSmoothScrollDuration((int) (animTime * 1000));
                        }
                        result.setLayoutManager(manager);

                        // 按页对齐（居中）
                        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                        // The snap helper is attached to the inner RecyclerView returned by
                        // getRecyclerView, not to the wrapper impl.
                        pagerSnapHelper.attachToRecyclerView(result.getRecyclerView());
                        result.setBackgroundColor(Color.WHITE);
                        return result;
                    }
                };

                MetaRotator metaRotator = (MetaRotator) data.getMeta();
                // Example: an interval of 2.5 gives 2500, and 0.0015 gives 1.5, which truncates to
                // 1. getIntervalTime must not return null, or doubleValue throws here.
                intervalTime = Double.valueOf(metaRotator.getIntervalTime().doubleValue() * 1000).longValue();

                if (metaRotator.isIndicator()) {
                    // Example: a horizontal alignment parsed as Gravity.LEFT is stored as LEFT |
                    // BOTTOM. A location that parses to null leaves the gravity unset, and the
                    // impl keeps its own.
                    indicatorGravity = ViewAttrsUtils.parseHAlignment(metaRotator.getIndicatorLocation());
                    if (indicatorGravity != null) {
                        indicatorGravity |= Gravity.BOTTOM;
                    }
                }

                // Indicator CSS is read under rotator-indicator whenever either feature is on,
                // which is the same condition that selects the indicator-capable view in
                // createImpl.
                if (metaRotator.isIndicator() || metaRotator.isPagination()) {
                    AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(form, "rotator-indicator");
                    indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(data.getAppProxy().getResourceManager(), attrsMap);
                }

            }

            @Override
            public void load(ComponentMetaData data, Rotator result) {
                result.setViewHandler(viewHandler);
                // The interval computed in progress; it stays 0 if progress has not run.
                result.setIntervalTime(intervalTime);
            }

            public void load(ComponentMetaData data, IRecyclerViewImpl result) {
                // Only indicator-capable views are styled; a plain RecyclerViewImpl passes through
                // untouched.
                if (result instanceof IRecyclerViewIndicatorImpl) {
                    IRecyclerViewIndicatorImpl item = (IRecyclerViewIndicatorImpl) result;
                    if (indicatorGravity != null) {
                        item.setIndicatorGravity(indicatorGravity);
                    }
                    CSSAttrsHelper.loadIndicatorItem(item, indicatorInfo);
                }
            }
        });
    }

    @NonNull
    @Override
    protected String getRowCSSTag() {
        // Tag the base builder uses to look up rotator row styling.
        return "rotator-row";
    }
}
