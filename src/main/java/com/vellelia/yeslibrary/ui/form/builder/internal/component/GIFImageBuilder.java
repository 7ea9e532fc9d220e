/*
 * Builds GIFImage components and prepares their animation from MetaGIFImage metadata. After the
 * superclass processing, an added behavior's progress step sets up a handler that creates
 * GIFImageImpl views. For source type 2, progress also decodes the GIF file into a Movie plus its
 * first frame. The two load methods then give the handler to the component, and the decoded movie
 * and frame to each implementation. Both loads read fields set by progress, so progress must run
 * first.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Movie;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.GIFImageImpl;
import com.vellelia.yeslibrary.ui.form.impl.IGIFImageImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.image.GIFImage;
import com.vellelia.yeslibrary.ui.util.GIFHelper;

public class GIFImageBuilder extends BaseComponentBuilder<GIFImage, MetaGIFImage, IGIFImageImpl> {
  @Override
  protected GIFImage create(MetaGIFImage metaComp, IForm form, IListComponent listComponent) {
    return new GIFImage(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaGIFImage meta, ComponentMetaData<GIFImage, IGIFImageImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, meta, metaData);
    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<GIFImage, IGIFImageImpl>() {
      // movie and firstBitmap stay null unless the source type is 2 and decoding succeeds; both
      // load checks depend on that.
      private Movie movie = null;
      private Bitmap firstBitmap = null;
      private IViewHandler<IGIFImageImpl, MetaGIFImage> viewHandler = null;

      @Override
      public void progress(ComponentMetaData<GIFImage, IGIFImageImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IGIFImageImpl, MetaGIFImage>() {

          @Override
          public IGIFImageImpl createImpl(Context context, MetaGIFImage meta, ComponentMetaData metaData) {
            return new GIFImageImpl(context);
          }
        };
        // Other source types skip decoding entirely, so the implementation gets no movie or bitmap
        // from this behavior.
        if (meta.getSourceType() == 2) {
          String imagePath = GIFHelper.getGifResourcePath(form.getAppProxy(), meta.getImage());
          this.movie = Movie.decodeFile(imagePath);
          // When decodeFile yields no Movie, no first frame is extracted and both fields remain
          // null.
          if (this.movie != null) {
            this.firstBitmap = GIFHelper.getFirstBitmap(this.movie);
          }
        }
      }

      @Override
      public void load(ComponentMetaData<GIFImage, IGIFImageImpl> metaData, GIFImage comp) {
        comp.setViewHandler(this.viewHandler);
      }

      @Override
      public void load(ComponentMetaData<GIFImage, IGIFImageImpl> metaData, IGIFImageImpl impl) {
        // The bitmap is only set together with the movie, so an implementation never gets a first
        // frame without its animation.
        if (this.movie != null) {
          impl.setMovie(this.movie);
          impl.setImageBitmap(this.firstBitmap);
        }
      }
    });
  }
}
