/*
 * Builds the navigation list component and registers a behavior that prepares its row look from
 * metadata. The behavior's progress step parses the row background, press color, text color,
 * padding and image scale type once and keeps them in its own fields. It also stores a factory
 * that creates the recycler view. The load step for the component hands that factory and the
 * parsed values to the NavigationList. Because load only reads fields that progress assigns,
 * progress must run first. The load step for the recycler view does nothing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationListRow;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.navigationlist.NavigationList;

public class NavigationListBuilder extends BaseComponentBuilder<NavigationList, MetaNavigationList, IRecyclerViewImpl> {
  @Override
  protected NavigationList create(MetaNavigationList metaData, IForm form, IListComponent parent) {
    return new NavigationList(metaData, form, parent);
  }

  /**
   * Runs the base processing first, then adds one behavior whose fields carry the parsed row
   * styling from progress to load.
   */
  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaNavigationList meta, ComponentMetaData<NavigationList, IRecyclerViewImpl> componentMetaData) throws Exception {
    super.onProcessMetaData(form, parent, meta, componentMetaData);
    componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<NavigationList, IRecyclerViewImpl>() {
      // Assigned only in progress, so a load before progress would install a null handler.
      private IViewHandler<IRecyclerViewImpl, MetaNavigationList> viewHandler;

      @Nullable
      private RowBackgroundBuilder rowBackBuilder;
      @Nullable
      private Integer foreColor;
      @Nullable
      private int[] paddingArray;
      @Nullable
      private ImageView.ScaleType scaleType;
      @Override
      public void progress(ComponentMetaData<NavigationList, IRecyclerViewImpl> componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
        // Each call of the factory creates a new RecyclerViewImpl for the given context.
        viewHandler = new IViewHandler<IRecyclerViewImpl, MetaNavigationList>() {
          @Override
          public IRecyclerViewImpl createImpl(Context context, MetaNavigationList meta, ComponentMetaData info) {
            IRecyclerViewImpl view = new RecyclerViewImpl(context);
            // When insideScroll is null, the view keeps its own nested-scrolling setting; only an
            // explicit true or false is applied.
            Boolean insideScroll = meta.getInsideScroll();
            if (insideScroll != null) {
              view.setNestedScrollingEnabled(insideScroll);
            }
            return view;
          }
        };
        MetaNavigationList meta = (MetaNavigationList) componentMetaData.getMeta();
        MetaNavigationListRow metaRow = meta.getListRow();
        // The builder is created even when there is no row definition, so setCompInfo receives a
        // non-null builder that has no colors set.
        rowBackBuilder = new RowBackgroundBuilder();
        if (metaRow != null) {
          // A color that parseColor returns null for is skipped, and the builder keeps its own
          // value for that state.
          Integer back = ViewAttrsUtils.parseColor(metaRow.getBackColor());
          if (back != null) {
            rowBackBuilder.setBack(back);
          }
          Integer press = ViewAttrsUtils.parseColor(metaRow.getHighlightColor());
          if (press != null) {
            rowBackBuilder.setPress(press);
          }
          // With no row definition, foreColor and paddingArray stay null and are passed on as
          // null.
          foreColor = ViewAttrsUtils.parseColor(metaRow.getForeColor());
          // Passes the shared padding and the four per-side paddings together with a trailing 0.
          paddingArray = ViewAttrsUtils.parseFixDefSizeStr(metaRow.getPadding(), metaRow.getLeftPadding(), metaRow.getTopPadding(), metaRow.getRightPadding(), metaRow.getBottomPadding(), 0);
        }
        // Read from the list metadata rather than the row, so the scale type is resolved even when
        // the row definition is absent.
        scaleType = ComponentHelper.parseScaleType(meta.getImageScaleType());

      }

      @Override
      public void load(ComponentMetaData<NavigationList, IRecyclerViewImpl> componentMetaData, NavigationList view) {
        view.setViewHandler(viewHandler);
        // The NavigationList receives all row styling in one call, in the order builder, text
        // color, scale type, padding.
        view.setCompInfo(rowBackBuilder, foreColor, scaleType, paddingArray);
      }

      @Override
      public void load(ComponentMetaData<NavigationList, IRecyclerViewImpl> componentMetaData, IRecyclerViewImpl iRecyclerViewImpl) {

      }
    });
  }


}
