/*
 * Builds CountDownView components from MetaCountDownView metadata, on top of the shared
 * text-component builder. onProcessMetaData first runs the superclass processing, then adds a
 * behavior. That behavior's progress step prepares a view handler, and its component load hands
 * the handler to the component. The handler later creates either a circular or a rectangular
 * implementation, depending on the meta style. Centred gravity is returned as the default in both
 * directions.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.CircleCountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.ICountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.countdownview.RectangleCountDownViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.CountDownView;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class CountDownViewBuilder extends BaseTextComponentBuilder<CountDownView, MetaCountDownView, ICountDownViewImpl> {
  @Override
  protected CountDownView create(MetaCountDownView metaComp, IForm form, IListComponent listComponent) {
    return new CountDownView(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaCountDownView metaComp, ComponentMetaData<CountDownView, ICountDownViewImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, metaComp, metaData);
    // The anonymous behavior keeps the handler between calls, so load must follow progress. A load
    // before progress would pass a null handler to the component.
    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<CountDownView, ICountDownViewImpl>() {
      private IViewHandler<ICountDownViewImpl, MetaCountDownView> viewHandler = null;

      @Override
      public void progress(ComponentMetaData<CountDownView, ICountDownViewImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<ICountDownViewImpl, MetaCountDownView>() {

          @Override
          public ICountDownViewImpl createImpl(Context context, MetaCountDownView meta, ComponentMetaData metaData) {
            // Style 1 gives the circle implementation; every other style value, including 0, falls
            // back to the rectangle one.
            return meta.getStyle() == 1 ? new CircleCountDownViewImpl(context) : new RectangleCountDownViewImpl(context);
          }
        };
      }

      @Override
      public void load(ComponentMetaData<CountDownView, ICountDownViewImpl> metaData, CountDownView comp) {
        comp.setViewHandler(this.viewHandler);
      }

      // This behavior does no per-implementation setup; only the component receives something from
      // it.
      @Override
      public void load(ComponentMetaData<CountDownView, ICountDownViewImpl> metaData, ICountDownViewImpl impl) {

      }
    });
  }

  /**
   * The metaData argument is not read, so every count-down view gets the same horizontal default,
   * and likewise vertical below.
   */
  protected int getDefaultHGravity(ComponentMetaData<CountDownView, ICountDownViewImpl> metaData) {
    return Gravity.CENTER_HORIZONTAL;
  }

  protected int getDefaultVGravity(ComponentMetaData<CountDownView, ICountDownViewImpl> metaData) {
    return Gravity.CENTER_VERTICAL;
  }
}
