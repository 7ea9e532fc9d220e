/*
 * Builds ImageButton components that display one drawable named by MetaImageButton. After the
 * superclass processing, an added behavior's progress step resolves the drawable once. It also
 * creates a handler whose implementations are ImageViewImpl instances with CENTER_INSIDE scaling.
 * The component load installs the handler, and every implementation load sets the cached drawable.
 * progress must run first because both loads read its fields.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageButton;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ImageButton;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ImageButtonBuilder extends BaseComponentBuilder<ImageButton, MetaImageButton, IImageViewImpl> {
  @Override
  protected ImageButton create(MetaImageButton metaComp, IForm form, IListComponent listComponent) {
    return new ImageButton(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaImageButton metaComp, ComponentMetaData<ImageButton, IImageViewImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, metaComp, metaData);

    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ImageButton, IImageViewImpl>() {
      private IViewHandler<IImageViewImpl, MetaImageButton> viewHandler = null;
      private Drawable drawable = null;

      @Override
      public void progress(ComponentMetaData<ImageButton, IImageViewImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IImageViewImpl, MetaImageButton>() {
          @Override
          public IImageViewImpl createImpl(Context context, MetaImageButton meta, ComponentMetaData metaData) {
            IImageViewImpl iconImpl = new ImageViewImpl(context);
            // CENTER_INSIDE scales the drawable down uniformly when it is larger than the view and
            // leaves smaller ones at their own size, so the whole icon stays visible. This differs
            // from IconBuilder's CENTER.
            iconImpl.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return iconImpl;
          }
        };
        // Resolved once per behavior from the icon name in metaData's meta, then reused for every
        // implementation loaded later.
        this.drawable = AppProxyHelper.getDrawable(metaData.getAppProxy(), ((MetaImageButton) metaData.getMeta()).getIcon());
      }

      @Override
      public void load(ComponentMetaData<ImageButton, IImageViewImpl> metaData, ImageButton comp) {
        comp.setViewHandler(this.viewHandler);
      }

      @Override
      public void load(ComponentMetaData<ImageButton, IImageViewImpl> metaData, IImageViewImpl impl) {
        // The same drawable instance goes to each implementation loaded by this behavior.
        impl.setImageDrawable(this.drawable);
      }
    });
  }
}
