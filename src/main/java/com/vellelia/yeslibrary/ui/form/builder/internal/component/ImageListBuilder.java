/*
 * Builds ImageList components, configuring the view handler, prompt drawable and scale type from
 * MetaImageList metadata. After the superclass processing, an added behavior's progress step does
 * three things: it creates a handler producing ImageViewImpl views with optimization turned off,
 * resolves the prompt drawable, and picks the scale type. The component load passes the handler
 * and the prompt drawable on. The implementation load applies the scale type and shows the prompt
 * drawable as the view's initial content. progress must run before both loads.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.ImageList;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class ImageListBuilder extends BaseComponentBuilder<ImageList, MetaImageList, IImageViewImpl> {

  @Override
  protected ImageList create(MetaImageList metaComp, IForm form, IListComponent listComponent) {
    return new ImageList(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaImageList meta, ComponentMetaData<ImageList, IImageViewImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, meta, metaData);

    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<ImageList, IImageViewImpl>() {
      private IViewHandler<IImageViewImpl, MetaImageList> viewHandler = null;
      private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
      // Annotated nullable; whatever it holds is passed to both the component and each view
      // without a check.
      private
      @Nullable
      Drawable promptImage = null;

      @Override
      public void progress(ComponentMetaData<ImageList, IImageViewImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IImageViewImpl, MetaImageList>() {

          @Override
          public IImageViewImpl createImpl(Context context, MetaImageList meta, ComponentMetaData metaData) {
            // The false flag turns optimization off for every list image, unlike ImageBuilder,
            // which derives the flag from the meta.
            return new ImageViewImpl(context, false);
          }
        };
        MetaImageList meta = (MetaImageList) metaData.getMeta();

        this.promptImage = AppProxyHelper.getDrawable(metaData.getAppProxy(), meta.getPromptImage());

        // Stretched lists use the parsed scale type, falling back to FIT_XY when the name does not
        // parse; unstretched lists always use CENTER.
        if (meta.isStretch()) {
          this.scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
          if (this.scaleType == null) {
            this.scaleType = ImageView.ScaleType.FIT_XY;
          }
        } else {
          this.scaleType = ImageView.ScaleType.CENTER;
        }
      }

      @Override
      public void load(ComponentMetaData<ImageList, IImageViewImpl> metaData, ImageList comp) {
        comp.setViewHandler(this.viewHandler);
        comp.setViewInfo(this.promptImage);
      }

      @Override
      public void load(ComponentMetaData<ImageList, IImageViewImpl> metaData, IImageViewImpl impl) {
        impl.setScaleType(this.scaleType);
        // The prompt drawable becomes the view's content immediately; no other image is set by
        // this behavior.
        impl.setImageDrawable(this.promptImage);
      }
    });
  }
}
