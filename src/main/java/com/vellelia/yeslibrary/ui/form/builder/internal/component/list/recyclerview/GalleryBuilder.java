/*
 * Builds the gallery list component on top of the shared recycler-view setup. It registers a
 * behavior whose progress step prepares a view handler, the indicator gravity and the indicator
 * CSS info. Its load steps give the handler to the Gallery and apply gravity and style to an
 * indicator-capable view. The handler creates the actual view when the component asks for it. That
 * view is an indicator-capable view when indicator or pagination is on, otherwise a plain recycler
 * view, and in both cases it uses a scaling layout manager with a center snap helper. Rows are
 * styled under the gallery-row tag.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.compat.ScaleLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.CenterSnapHelper;
import com.vellelia.yeslibrary.compat.viewpagerlayoutmanager.ScaleLayoutManager;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;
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
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.Gallery;

public class GalleryBuilder extends BaseRecyclerViewBuilder<Gallery, MetaGallery, IRecyclerViewImpl> {
    @Override
    protected Gallery create(MetaGallery meta, IForm form, IListComponent parent) {
        return new Gallery(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaGallery meta, ComponentMetaData<Gallery, IRecyclerViewImpl> data) throws Exception {
        // The shared column, row, prompt and paging setup is registered through the base builder
        // before the gallery-specific behavior.
        super.onProcessMetaData(form, parent, meta, data);
        data.addMetaDataBehavior(new ComponentMetaDataBehavior<Gallery, IRecyclerViewImpl>() {
            // Built in progress and handed to the Gallery in load; the view itself is created only
            // when createImpl is called on it.
            private IViewHandler<IRecyclerViewImpl, MetaGallery> viewHandler;
            @Nullable
            private Integer indicatorGravity;
            @Nullable
            private CSSRecyclerViewIndicatorInfo indicatorInfo;

            @Override
            public void progress(ComponentMetaData data, IForm form, AttrsMap attrs) throws Exception {
                MetaGallery meta = (MetaGallery) data.getMeta();

                // The cell gap is converted from dip to pixels once here and captured by the
                // handler, so each view it creates uses the same spacing.
                final int cellGap = MetricsUtil.dip2px(meta.getCellGap());
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaGallery>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaGallery meta, ComponentMetaData data) {
                        IRecyclerViewImpl result;
                        // Either flag selects the indicator-capable view, and each flag then
                        // enables only its own feature, so pagination alone leaves the indicator
                        // disabled.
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

                        // Gap, orientation and minimum scale, taken from the display ratio, are
                        // set on the builder before the layout manager is constructed from it.
                        ScaleLayoutManager.Builder builder = new ScaleLayoutManager.Builder(context, cellGap);
                        builder.setOrientation(meta.getOrientation());
                        builder.setMinScale(meta.getDisplayRatio());

                        // 构建ScaleLayoutManager
                        ScaleLayoutManagerCompat layoutManager = new ScaleLayoutManagerCompat(builder);
                        result.setLayoutManager(layoutManager);
                        CenterSnapHelper snapHelper = new CenterSnapHelper();
                        // The snap helper is attached to the inner RecyclerView returned by
                        // getRecyclerView, not to the wrapper impl.
                        snapHelper.attachToRecyclerView(result.getRecyclerView());
                        result.setBackgroundColor(Color.WHITE);
                        return result;
                    }
                };

                if (meta.isIndicator()) {
                    // Example: if parseHAlignment returns Gravity.RIGHT, the stored value becomes
                    // RIGHT | BOTTOM. If it returns null, nothing is stored and the impl keeps its
                    // own gravity.
                    indicatorGravity = ViewAttrsUtils.parseHAlignment(meta.getIndicatorLocation());
                    if (indicatorGravity != null) {
                        indicatorGravity |= Gravity.BOTTOM;
                    }
                }

                // Indicator CSS is read under gallery-indicator whenever either feature is on,
                // which is the same condition that selects the indicator-capable view in
                // createImpl.
                if (meta.isIndicator() || meta.isPagination()) {
                    AttrsMap attrsMap = CSSAttrsHelper.newAttrsMap(form, "gallery-indicator");
                    indicatorInfo = CSSAttrsHelper.newRecyclerViewIndicatorInfo(data.getAppProxy().getResourceManager(), attrsMap);
                }
            }

            @Override
            public void load(ComponentMetaData data, Gallery component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData data, IRecyclerViewImpl result) {
                // Only indicator-capable views are styled; a plain RecyclerViewImpl passes through
                // untouched. The indicatorInfo used here was built in progress under the same
                // flags that choose this view type.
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

    @Override
    @NonNull
    protected String getRowCSSTag() {
        // Tag the base builder uses to look up gallery row styling.
        return "gallery-row";
    }
}
