/*
 * Builds CountUp components whose views are inflated from the component_countup layout resource.
 * Its behavior only installs a view handler. Text styling, keyboard handling and the gravity
 * defaults come from the base builder's behavior and the two hooks below.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ICountUpImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CountUp;

public class CountUpBuilder extends BaseTextComponentBuilder<CountUp, MetaCountUp, ICountUpImpl> {

    @Override
    protected CountUp create(MetaCountUp metaComponent, IForm iForm, IListComponent iListComponent) {
        return new CountUp(metaComponent, iForm, iListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaCountUp metaComponent,
                                     ComponentMetaData<CountUp, ICountUpImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<CountUp, ICountUpImpl>() {

            // Set in progress and handed to each component in load. If load ran first, the
            // component would receive null.
            private IViewHandler<ICountUpImpl, MetaCountUp> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) {
                viewHandler = new IViewHandler<ICountUpImpl, MetaCountUp>() {
                    @Override
                    public ICountUpImpl createImpl(Context context, MetaCountUp metaComponent, ComponentMetaData metaData) {
                        // The root view of component_countup must implement ICountUpImpl, or this
                        // cast throws ClassCastException. Passing null as the parent inflates the
                        // view without attaching it to any view group.
                        return (ICountUpImpl) View.inflate(context, R.layout.component_countup, null);
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, CountUp component) {
                component.setViewHandler(viewHandler);
            }

            // Nothing extra is applied to the impl here; its text styling and keyboard flag come
            // from the base builder's behavior.
            @Override
            public void load(ComponentMetaData metaData, ICountUpImpl impl) {

            }
        });
    }

    /**
     * Gravity.CENTER sets both horizontal and vertical centering, although it is returned here as
     * the horizontal default.
     */
    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.CENTER;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
