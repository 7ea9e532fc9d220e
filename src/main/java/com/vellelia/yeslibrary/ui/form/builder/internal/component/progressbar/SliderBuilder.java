/*
 * Builds slider components on the shared position-count step, adding a behavior that supplies a
 * view handler for inflating the slider view. A positive step value selects the discrete layout,
 * otherwise the continuous one, and colors are applied right after inflation. The handler is
 * created in progress and attached to the component in its load; the impl load adds nothing beyond
 * the base behavior's max.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.ISeekBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.SeekBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressbar.Slider;

public class SliderBuilder extends BaseProgressBarBuilder<Slider, MetaSlider, ISeekBarImpl> {

    @Override
    protected Slider create(MetaSlider meta, IForm form, IListComponent parent) {
        return new Slider(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, final MetaSlider meta, final ComponentMetaData<Slider, ISeekBarImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Slider, ISeekBarImpl>() {

            // Written in progress and attached to the component in its load, so progress must run
            // first.
            private IViewHandler<ISeekBarImpl, MetaSlider> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ISeekBarImpl, MetaSlider>() {
                    @Override
                    public ISeekBarImpl createImpl(Context context, MetaSlider meta, ComponentMetaData metaData) {
                        ISeekBarImpl progressBar;
                        //noinspection ResourceType
                        progressBar = (ISeekBarImpl) View.inflate(context, meta.getStepValue() > 0 ? R.layout.component_slider_discrete : R.layout.component_slider, null);
                        setColors(progressBar, meta.getBarColor(), meta.getProgressColor());
                        return progressBar;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Slider component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, ISeekBarImpl progressBar) {

            }
        });
    }

    /**
     * Returns early, leaving the inflated drawables untouched, when the bar color does not parse.
     * The impl is cast to SeekBarImpl to read its tick mark, and that tick mark is treated as a
     * GradientDrawable; a non-null tick mark marks the discrete layout.
     */
    private void setColors(IProgressBarImpl progressBar, String barColor, String progressColor) {
        Integer barValue = ViewAttrsUtils.parseColor(barColor);
        if (barValue == null) {
            return;
        }
        ColorDrawable bar = new ColorDrawable(barValue);
        GradientDrawable discrete = (GradientDrawable)((SeekBarImpl) progressBar).getTickMark();
        Drawable[] layers;
        if(discrete != null) {
            //连续离散的Slider: discrete的颜色跟bar一致
            discrete.setColor(ViewAttrsUtils.parseColor(barColor));
            // Single layer: the discrete slider shows only the bar color, with no separate
            // progress fill.
            layers = new Drawable[1];
            layers[0] = bar;
        } else {
            //常规Slider
            layers = new Drawable[2];
            layers[0] = bar;
            // A continuous slider also needs a progress color; if it does not parse, the method
            // returns before any drawable is set.
            Integer progressValue = ViewAttrsUtils.parseColor(progressColor);
            if (progressValue == null) {
                return;
            }
            // The progress layer scales horizontally from the left with the drawable's level and
            // keeps its full height.
            layers[1] = new ScaleDrawable(new ColorDrawable(progressValue), Gravity.LEFT, 1.0f, -1.0f);
        }
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // The same layered drawable is used for both determinate and indeterminate modes.
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setIndeterminateDrawable(layerDrawable);
    }
}
