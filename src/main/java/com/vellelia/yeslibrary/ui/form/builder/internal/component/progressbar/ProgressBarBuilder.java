/*
 * Builds standard progress bars on top of the shared position-count step, adding a behavior that
 * decides how the view is inflated and how number-style bars are set up. During progress it
 * captures text styling from the CSS attributes and prepares a view handler; the component load
 * hands that handler to the component, which uses it to create the impl. Style 1 inflates the
 * circle layout, style 2 the number layout, and any other style the plain bar layout. Bar and
 * progress colors become one drawable shared by determinate and indeterminate modes.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.progressbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.INumberProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.progressbar.IProgressBarImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressbar.ProgressBar;

public class ProgressBarBuilder extends BaseProgressBarBuilder<ProgressBar, MetaProgressBar, IProgressBarImpl> {

    @Override
    protected ProgressBar create(MetaProgressBar meta, IForm form, IListComponent parent) {
        return new ProgressBar(meta, form, parent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parentMeta, final MetaProgressBar meta, final ComponentMetaData<ProgressBar, IProgressBarImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parentMeta, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ProgressBar, IProgressBarImpl>() {

            // Both fields are filled in progress and read by the two load methods, so progress
            // must have run before either load.
            private IViewHandler<IProgressBarImpl, MetaProgressBar> viewHandler;
            private CSSTextInfo textInfo;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) {
                // Left and center are the fallback horizontal and vertical alignments; only the
                // number style uses this text info, in the impl load.
                textInfo = CSSAttrsHelper.newTextInfo(attrsMap, Gravity.LEFT, Gravity.CENTER);
                viewHandler = new IViewHandler<IProgressBarImpl, MetaProgressBar>() {
                    @Override
                    public IProgressBarImpl createImpl(Context context, MetaProgressBar meta, ComponentMetaData metaData) {
                        IProgressBarImpl progressBar;
                        if (meta.getStyle() == 1) {
                            //noinspection ResourceType
                            progressBar = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar_circle, null);
                        } else if(meta.getStyle() == 2) {
                            progressBar = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar_number, null);
                        } else {
                            //noinspection ResourceType
                            progressBar = (IProgressBarImpl) View.inflate(context, R.layout.component_progress_bar, null);
                        }
                        // The repeat flag switches the bar to indeterminate mode.
                        progressBar.setIndeterminate(meta.isRepeat());
                        // Colors are applied right after inflation, before the impl is handed
                        // back.
                        setColors(progressBar, meta.getBarColor(), meta.getProgressColor());
                        return progressBar;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, ProgressBar component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, IProgressBarImpl progressBar) {
                MetaProgressBar progressBarMeta = (MetaProgressBar) metaData.getMeta();
                // Only the number style gets explicit bounds and text styling. The casts rely on
                // the number layout's view implementing INumberProgressImpl and ITextViewImpl. The
                // max set here is the raw maximum position, unlike the step count the shared
                // behavior sets.
                if(progressBarMeta.getStyle() == 2) {
                    progressBar.setMax(progressBarMeta.getMaxPos());
                    ((INumberProgressImpl)progressBar).setMin(progressBarMeta.getMinPos());
                    CSSAttrsHelper.loadTextInfo((ITextViewImpl) progressBar, textInfo);
                }
            }
        });
    }

    /**
     * Without a parseable bar color nothing is changed and the inflated layout keeps its own
     * drawables. With both colors a two-layer drawable is built: a full-width bar background and a
     * progress layer that grows from the left edge as the drawable's level rises, its height left
     * unscaled. With only a bar color, a single flat color is used.
     */
    private void setColors(IProgressBarImpl progressBar, String barColor, String progressColor) {
        Integer barColorValue = ViewAttrsUtils.parseColor(barColor);
        if (barColorValue != null) {
            Integer progressColorValue = ViewAttrsUtils.parseColor(progressColor);
            Drawable drawable = null;
            if (progressColorValue != null) {
                Drawable[] layers = new Drawable[2];
                layers[0] = new ColorDrawable(barColorValue);
                layers[1] = new ScaleDrawable(new ColorDrawable(progressColorValue), Gravity.LEFT, 1.0f, -1.0f);
                drawable = new LayerDrawable(layers);
            } else {
                drawable = new ColorDrawable(barColorValue);
            }

            progressBar.setProgressDrawable(drawable);
            // The same drawable backs indeterminate mode, so a repeating bar shows these colors
            // too.
            progressBar.setIndeterminateDrawable(drawable);
        }
    }
}
