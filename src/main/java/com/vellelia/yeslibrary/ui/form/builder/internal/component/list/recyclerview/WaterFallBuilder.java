/*
 * Builds a staggered-grid list component, where items of different sizes pack into a fixed number
 * of spans. create makes the WaterFall, and onProcessMetaData adds a behavior after the base
 * processing. The behavior's progress prepares only a view handler, which creates an
 * implementation with a staggered layout manager. The component's load attaches that handler, and
 * the implementation's load adds nothing more.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.list.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.vellelia.yeslibrary.compat.StaggeredGridLayoutManagerCompat;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview.WaterFall;

/**
 * 瀑布流组件的构建
 */

public class WaterFallBuilder extends BaseRecyclerViewBuilder<WaterFall, MetaWaterFall, IRecyclerViewImpl> {
    @Override
    protected WaterFall create(MetaWaterFall metaComponent, IForm form, IListComponent parentListComponent) {
        // Makes the bare component; its view handler is attached by the behavior below.
        return new WaterFall(metaComponent, form, parentListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMetaComponent, MetaWaterFall metaComponent, ComponentMetaData<WaterFall, IRecyclerViewImpl> componentMetaData) throws Exception {
        // Runs the base builder's processing before adding this behavior.
        super.onProcessMetaData(form, parentMetaComponent, metaComponent, componentMetaData);
        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<WaterFall, IRecyclerViewImpl>() {


            private IViewHandler<IRecyclerViewImpl, MetaWaterFall> viewHandler;

            @Override
            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap componentAttrsMap) throws Exception {
                // No metadata is read here; span count and orientation are read inside createImpl
                // when the component builds its view.
                viewHandler = new IViewHandler<IRecyclerViewImpl, MetaWaterFall>() {
                    @Override
                    public IRecyclerViewImpl createImpl(Context context, MetaWaterFall metaComponent, ComponentMetaData componentMetaData) {
                        IRecyclerViewImpl impl = new RecyclerViewImpl(context);

                        // The metadata count becomes the span count, and the staggered layout lets
                        // items in each span have different lengths.
                        impl.setLayoutManager(new StaggeredGridLayoutManagerCompat(metaComponent.getCount(), metaComponent.getOrientation()));

                        impl.setBackgroundColor(Color.WHITE);

                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData componentMetaData, WaterFall component) {
                // Hands over the handler created in progress, so progress needs to have run first.
                component.setViewHandler(viewHandler);
            }

            // This builder adds no gaps or decorations, so the implementation keeps only the setup
            // from createImpl.
            @Override
            public void load(ComponentMetaData componentMetaData, IRecyclerViewImpl component) {

            }
        });
    }

    @NonNull
    @Override
    protected String getRowCSSTag() {
        // CSS tag from which each cell's style attributes are looked up.
        return "water-fall-cell";
    }


}
