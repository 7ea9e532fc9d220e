/*
 * Builds a star rating component. The factory inflates the rating layout and sets the star count,
 * the read-only state and the step size. The progress step resolves an icon and, only when that
 * icon exists, a selected icon. The load step for each rating view replaces the tinted default
 * stars with these drawables. The fields are filled in progress and read in load, so progress must
 * come first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaScoreBar;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IRatingBarImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ScoreBar;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ScoreBarBuilder extends BaseComponentBuilder<ScoreBar, MetaScoreBar, IRatingBarImpl> {
  @Override
  protected ScoreBar create(MetaScoreBar metaComp, IForm form, IListComponent parent) {
    return new ScoreBar(metaComp, form, parent);
  }

  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaScoreBar meta, ComponentMetaData<ScoreBar, IRatingBarImpl> componentMetaData) throws Exception {
    super.onProcessMetaData(form, parent, meta, componentMetaData);
    componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ScoreBar, IRatingBarImpl>() {
      private IViewHandler<IRatingBarImpl, MetaScoreBar> viewHandler;
      private Drawable icon;
      private Drawable selectIcon;

      @Override
      public void progress(ComponentMetaData<ScoreBar, IRatingBarImpl> componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
        viewHandler = new IViewHandler<IRatingBarImpl, MetaScoreBar>() {
          @Override
          public IRatingBarImpl createImpl(Context context, MetaScoreBar meta, ComponentMetaData info) {
            // The root of the inflated layout must implement IRatingBarImpl, or this cast throws.
            IRatingBarImpl view = (IRatingBarImpl) View.inflate(context, R.layout.component_score_bar, null);
            view.setNumStars(meta.getCount());
            // Only show-only components are made indicators; otherwise the layout's own setting is
            // kept.
            if (info.isOnlyShow()) {
              view.setIsIndicator(true);
            }
            // With half support, 5 stars allow the values 0.5, 1.0 and so on up to 5.0; without
            // it, they allow only whole values from 1 to 5.
            view.setStepSize(meta.isSupportHalf() ? 0.5f : 1f);
            return view;
          }
        };
        MetaScoreBar meta = (MetaScoreBar) componentMetaData.getMeta();
        IAppProxy appProxy = componentMetaData.getAppProxy();
        icon = AppProxyHelper.getDrawable(appProxy, meta.getIcon());
        // The selected icon is looked up only when a base icon exists. Without an icon, both stay
        // null and load leaves the view's default look unchanged.
        if (icon != null) {
          selectIcon = AppProxyHelper.getDrawable(appProxy, meta.getSelectIcon());
        }
      }

      @Override
      public void load(ComponentMetaData<ScoreBar, IRatingBarImpl> componentMetaData, ScoreBar scoreBar) {
        scoreBar.setViewHandler(viewHandler);
      }

      @Override
      public void load(ComponentMetaData<ScoreBar, IRatingBarImpl> componentMetaData, IRatingBarImpl impl) {
        if (icon != null) {
          // Clearing the tints lets the drawables show in their own colors.
          impl.setSecondaryProgressTintList(null);
          impl.setProgressBackgroundTintList(null);
          if (selectIcon == null) {
            // With no selected icon, the single icon is passed in all three positions, and the
            // progress tint is left in place.
            impl.setDrawable(icon, icon, icon);
          } else {
            // With a selected icon, the progress tint is cleared too, and selectIcon goes in the
            // second position.
            impl.setProgressTintList(null);
            impl.setDrawable(icon, selectIcon, icon);
          }
        }
      }
    });
  }

}
