/*
 * Builds Image components from MetaImage metadata. The view implementation is chosen from the
 * upload-progress style, and the picture and scaling are prepared once. After the superclass
 * processing, an added behavior's progress step creates the handler and loads a bitmap for source
 * type 2, or a prompt drawable for any other type; it also resolves the scale type. The component
 * load hands over the handler, prompt image and scale type. The implementation load applies the
 * scale type and, for source type 2, shows the bitmap directly or wrapped in a rounded or masked
 * drawable.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.compat.MaskDrawable;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.image.IImageViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageCircleProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageHorizontalProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImagePercentProgressImpl;
import com.vellelia.yeslibrary.ui.form.impl.image.ImageViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.image.Image;

public class ImageBuilder extends BaseComponentBuilder<Image, MetaImage, IImageViewImpl> {
  @Override
  protected Image create(MetaImage metaComp, IForm form, IListComponent listComponent) {
    return new Image(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaImage meta, ComponentMetaData<Image, IImageViewImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, meta, metaData);

    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Image, IImageViewImpl>() {
      private IViewHandler<IImageViewImpl, MetaImage> viewHandler = null;
      private Bitmap image = null;
      // CENTER is both the starting value and the result for non-stretched images; stretched
      // images replace it in progress.
      private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
      private Drawable promptImage = null;

      @Override
      public void progress(ComponentMetaData<Image, IImageViewImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IImageViewImpl, MetaImage>() {

          @Override
          public IImageViewImpl createImpl(Context context, MetaImage meta, ComponentMetaData metaData) {
            boolean isViewOptimize = false;
            // Optimization is on only when view mode is 0 and the meta asks for it. For example,
            // view mode 1 with isViewOpt true still yields false.
            if (meta.getViewMode() == 0 && meta.isViewOpt()) {
              isViewOptimize = true;
            }
            // the upload progress style picks the image view implementation
            switch (meta.uploadProgress()) {
              // Values 1, 2 and 3 pick the horizontal, circle and percent progress variants; any
              // other value gives a plain ImageViewImpl. Each variant receives the same optimize
              // flag.
              case 1:
                return new ImageHorizontalProgressImpl(context, isViewOptimize);
              case 2:
                return new ImageCircleProgressImpl(context, isViewOptimize);
              case 3:
                return new ImagePercentProgressImpl(context, isViewOptimize);
              default:
                return new ImageViewImpl(context, isViewOptimize);
            }
          }
        };
        MetaImage meta = (MetaImage) metaData.getMeta();
        String imagePath = meta.getImage();
        // Only source type 2 preloads a bitmap. An empty or null path leaves it null without
        // calling the loader.
        if (meta.getSourceType() == 2) {
          if (TextUtils.isEmpty(imagePath)) {
            this.image = null;
          } else {
            this.image = AppProxyHelper.getBitmap(metaData.getAppProxy(), imagePath);
          }
        } else {
          // Other source types hold no bitmap and resolve the prompt drawable instead. Under
          // source type 2, promptImage keeps its earlier value, which is null on the first run.
          this.image = null;
          this.promptImage = AppProxyHelper.getDrawable(metaData.getAppProxy(), meta.getPromptImage());
        }
        if (meta.isStretch()) {
          // A stretched image uses the parsed scale type; if the name does not parse, FIT_XY fills
          // the view.
          this.scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());
          if (this.scaleType == null) {
            this.scaleType = ImageView.ScaleType.FIT_XY;
          }
        } else {
          this.scaleType = ImageView.ScaleType.CENTER;
        }
      }

      @Override
      public void load(ComponentMetaData<Image, IImageViewImpl> metaData, Image comp) {
        comp.setViewHandler(this.viewHandler);
        comp.setPromptImage(this.promptImage);
        comp.setScaleType(this.scaleType);
      }

      @Override
      public void load(ComponentMetaData<Image, IImageViewImpl> metaData, IImageViewImpl impl) {
        impl.setScaleType(this.scaleType);
        MetaImage meta = (MetaImage) metaData.getMeta();
        // Only source type 2 sets picture content here; for other types the implementation
        // receives just the scale type.
        if (meta.getSourceType() == 2) {
          IAppProxy appProxy = metaData.getForm().getAppProxy();
          // The meta radius is converted from dip to pixels before the check below. The mask
          // bitmap is fetched on each implementation load rather than cached in progress.
          int radius = MetricsUtil.dip2px(meta.getRadius());
          Bitmap maskBitmap = AppProxyHelper.getBitmap(appProxy, meta.getMaskImage());
          // Radius 0 with no mask image sets the bitmap as is. Any positive radius or a present
          // mask, such as radius 8dp with no mask, wraps the bitmap in a BitmapDrawable so
          // MaskDrawable can apply the mask and corner radius.
          if (radius <= 0 && maskBitmap == null) {
            impl.setImageBitmap(this.image);
          } else {
            Drawable drawable = new BitmapDrawable(appProxy.getResources(), this.image);
            drawable = new MaskDrawable(drawable, maskBitmap, radius);
            impl.setImageDrawable(drawable);
          }
        }
      }
    });
  }
}
