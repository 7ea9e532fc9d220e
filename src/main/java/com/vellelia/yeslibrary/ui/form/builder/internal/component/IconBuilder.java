/*
 * Builds Icon components that show a single drawable named by MetaIcon. After the superclass
 * processing, an added behavior's progress step resolves the drawable once. It also creates a view
 * handler whose implementations are ImageViewImpl instances with CENTER scaling. The component
 * load installs the handler, and each implementation load sets the cached drawable. Both loads
 * read what progress stored, so progress must run before either.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaIcon;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Icon;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class IconBuilder extends BaseComponentBuilder<Icon, MetaIcon, IImageViewImpl> {
  @Override
  protected Icon create(MetaIcon metaComp, IForm form, IListComponent listComponent) {
    return new Icon(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaIcon metaComp, ComponentMetaData<Icon, IImageViewImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, metaComp, metaData);

    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Icon, IImageViewImpl>() {
      private IViewHandler<IImageViewImpl, MetaIcon> viewHandler = null;
      private Drawable drawable = null;

      @Override
      public void progress(ComponentMetaData<Icon, IImageViewImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IImageViewImpl, MetaIcon>() {

          @Override
          public IImageViewImpl createImpl(Context context, MetaIcon meta,
                                           ComponentMetaData metaData) {
            IImageViewImpl iconImpl = new ImageViewImpl(context);
            // CENTER places the drawable in the middle at its own size without scaling; an icon
            // larger than the view shows only its central part.
            iconImpl.setScaleType(ImageView.ScaleType.CENTER);
            return iconImpl;
          }
        };
        // Looked up once per behavior and shared by every implementation loaded afterwards. The
        // icon name comes from metaData's meta, not from the builder's metaComp argument.
        this.drawable = AppProxyHelper.getDrawable(metaData.getAppProxy(), ((MetaIcon) metaData.getMeta()).getIcon());
      }

      @Override
      public void load(ComponentMetaData<Icon, IImageViewImpl> metaData, Icon comp) {
        comp.setViewHandler(this.viewHandler);
      }

      @Override
      public void load(ComponentMetaData<Icon, IImageViewImpl> metaData, IImageViewImpl impl) {
        // The cached drawable is passed to the view without a null check.
        impl.setImageDrawable(this.drawable);
      }
    });
  }
}
