/*
 * Shared builder step for progress-style components: it registers a behavior that turns the meta
 * range and step into a position count and pushes it into the view implementation as its max. The
 * count is computed in progress and held in the behavior's field until the impl load reads it, so
 * progress must run first. The component load does nothing here; subclasses add their own
 * behaviors after calling this.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaProgressBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.progressbar.BaseProgressBar;

abstract class BaseProgressBarBuilder<C extends BaseProgressBar<M, I>, M extends MetaComponent & IMetaProgressBar, I extends IProgressBarImpl> extends BaseComponentBuilder<C, M, I> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, final M meta, ComponentMetaData<C, I> metaData) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<C, I>() {

            // Position count, written in progress and read in the impl load; each registered
            // behavior keeps its own value.
            private int max;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap cssAttrsMap) throws Exception {
                IMetaProgressBar progressBar = (IMetaProgressBar) metaData.getMeta();
                // Range first, then divided into steps: min 10, max 110, step 20 gives 100 / 20 =
                // 5. The result is stored as int, so a remainder is dropped (step 30 gives 3). A
                // step of zero or less leaves the raw range and avoids division by zero.
                max = progressBar.getMaxPos() - progressBar.getMinPos();
                if (progressBar.getStepValue() > 0) {
                    max /= progressBar.getStepValue();
                }
            }

            @Override
            public void load(ComponentMetaData<C, I> metaData, C component) {

            }

            @Override
            public void load(ComponentMetaData<C, I> metaData, I metaComponent) {
                // The impl receives the step count, not the maximum position itself.
                metaComponent.setMax(max);
            }
        });
    }
}
