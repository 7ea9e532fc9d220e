/*
 * Builds a step progress indicator and registers a behavior that resolves its icons and colors
 * once. The progress step stores a factory that picks a horizontal or a vertical step view by
 * orientation. It also loads three icons through the app proxy and parses four colors into the
 * behavior's fields. The load step for the component installs the factory. The load step for each
 * step view applies the icons, the scroll flag, the reverse-draw flag and only those colors that
 * parsed to a value. Load reads state that progress sets, so progress has to run first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.StepView.HorizontalStepView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.IStepsView;
import com.vellelia.yeslibrary.ui.form.impl.StepView.VerticalStepView;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.progressindicator.ProgressIndicator;

public class ProgressIndicatorBuilder extends BaseComponentBuilder<ProgressIndicator, MetaProgressIndicator, IStepsView> {
  @Override
  protected ProgressIndicator create(MetaProgressIndicator metaComp, IForm form, IListComponent parent) {
    return new ProgressIndicator(metaComp, form, parent);
  }

  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaProgressIndicator meta, ComponentMetaData<ProgressIndicator, IStepsView> componentMetaData) throws Exception {
    super.onProcessMetaData(form, parent, meta, componentMetaData);
    componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ProgressIndicator, IStepsView>() {
      private IViewHandler<IStepsView, MetaProgressIndicator> viewHandler;
      // Resolved once in progress and reused for every step view this behavior loads.
      private Drawable attentionDrawable, defaultDrawable, completeDrawable;
      @Nullable
      private Integer unCompletedLineColor, completedLineColor, completedTextColor, unCompletedTextColor;

      @Override
      public void progress(ComponentMetaData<ProgressIndicator, IStepsView> componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
        viewHandler = new IViewHandler<IStepsView, MetaProgressIndicator>() {
          @Override
          public IStepsView createImpl(Context context, MetaProgressIndicator meta, ComponentMetaData info) {
            // Orientation 0 selects the horizontal view; any other value, for example 1, gives the
            // vertical one.
            if (meta.getOrientation() == 0) {
              return new HorizontalStepView(context);
            } else {
              return new VerticalStepView(context);
            }
          }
        };
        // The app proxy turns the icon names in the metadata into drawables.
        IAppProxy appProxy = componentMetaData.getAppProxy();
        MetaProgressIndicator meta = (MetaProgressIndicator) componentMetaData.getMeta();
        attentionDrawable = AppProxyHelper.getDrawable(appProxy, meta.getAttentionIcon());
        defaultDrawable = AppProxyHelper.getDrawable(appProxy, meta.getDefaultIcon());
        completeDrawable = AppProxyHelper.getDrawable(appProxy, meta.getCompletedIcon());
        unCompletedLineColor = ViewAttrsUtils.parseColor(meta.getUnCompletedLineColor());
        completedLineColor = ViewAttrsUtils.parseColor(meta.getCompletedLineColor());
        completedTextColor = ViewAttrsUtils.parseColor(meta.getCompletedTextColor());
        unCompletedTextColor = ViewAttrsUtils.parseColor(meta.getUnCompletedTextColor());
      }

      @Override
      public void load(ComponentMetaData<ProgressIndicator, IStepsView> componentMetaData, ProgressIndicator view) {
        view.setViewHandler(viewHandler);
      }

      @Override
      public void load(ComponentMetaData<ProgressIndicator, IStepsView> componentMetaData, IStepsView iStepsView) {
        MetaProgressIndicator meta = (MetaProgressIndicator) componentMetaData.getMeta();
        // The icons are passed as they are, including null ones. The chain relies on each setter
        // returning the step view.
        iStepsView.setStepsViewIndicatorAttentionIcon(attentionDrawable)
          .setStepsViewIndicatorCompleteIcon(completeDrawable)
          .setStepsViewIndicatorDefaultIcon(defaultDrawable)
          .setScroll(meta.isScroll())
          .reverseDraw(meta.isReverseDraw());
        // Each of the four colors is applied on its own, so a partly styled metadata, for example
        // only completedLineColor set, changes just that color.
        if (unCompletedLineColor != null) {
          iStepsView.setStepsViewIndicatorUnCompletedLineColor(unCompletedLineColor);
        }
        if (completedLineColor != null) {
          iStepsView.setStepsViewIndicatorCompletedLineColor(completedLineColor);
        }
        if (completedTextColor != null) {
          iStepsView.setStepViewComplectedTextColor(completedTextColor);
        }
        if (unCompletedTextColor != null) {
          iStepsView.setStepViewUnComplectedTextColor(unCompletedTextColor);
        }
      }
    });
  }
}
