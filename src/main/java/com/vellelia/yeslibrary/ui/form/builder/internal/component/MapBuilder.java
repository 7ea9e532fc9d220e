/*
 * Builds Map components from MetaMapDraw metadata. After the superclass processing, an added
 * behavior's progress step creates a handler that produces MapImpl instances. The component load
 * installs that handler, so progress must come first or a null handler is set. The implementation
 * load is empty, so this builder does no setup on the map view itself.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.IMapImpl;
import com.vellelia.yeslibrary.ui.form.impl.MapImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.Map;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class MapBuilder extends BaseComponentBuilder<Map, MetaMapDraw, IMapImpl> {
  @Override
  protected Map create(MetaMapDraw metaComp, IForm form, IListComponent listComponent) {
    return new Map(metaComp, form, listComponent);
  }

  @Override
  protected void onProcessMetaData(IForm form, MetaComponent listMetaComp, MetaMapDraw metaComp, ComponentMetaData<Map, IMapImpl> metaData) throws Exception {
    super.onProcessMetaData(form, listMetaComp, metaComp, metaData);

    metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Map, IMapImpl>() {
      // Assigned only in progress; until then it is null.
      private IViewHandler<IMapImpl, MetaMapDraw> viewHandler = null;

      @Override
      public void progress(ComponentMetaData<Map, IMapImpl> metaData, IForm form, AttrsMap attrsMap) throws Exception {
        this.viewHandler = new IViewHandler<IMapImpl, MetaMapDraw>() {

          @Override
          public IMapImpl createImpl(Context context, MetaMapDraw meta, ComponentMetaData metaData) {
            // Every map view gets a fresh MapImpl; the meta and metaData arguments are not read.
            return new MapImpl(context);
          }
        };
      }

      @Override
      public void load(ComponentMetaData<Map, IMapImpl> metaData, Map comp) {
        comp.setViewHandler(this.viewHandler);
      }

      // Does nothing with the implementation.
      @Override
      public void load(ComponentMetaData<Map, IMapImpl> metaData, IMapImpl impl) {

      }
    });
  }
}
