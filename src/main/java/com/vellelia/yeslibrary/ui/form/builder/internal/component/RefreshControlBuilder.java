/*
 * Builds a pull-to-refresh container on the SmoothRefreshLayout library around a root child
 * component. It first processes that child with the child's own builder. The registered behavior's
 * progress step decides whether a header and a footer exist and records whether either one does.
 * It then stores a factory that builds a horizontal or a vertical refresh layout to match. The
 * load step for the component hands over the factory and that flag. The load step for the layout
 * itself does nothing.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshHeader;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.HorizontalRefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.IRefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.refreshlayout.RefreshLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.RefreshControl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.extra.footer.ClassicFooter;
import me.dkzwm.widget.srl.extra.footer.HorizontalClassicFooter;
import me.dkzwm.widget.srl.extra.header.ClassicHeader;
import me.dkzwm.widget.srl.extra.header.HorizontalClassicHeader;

public class RefreshControlBuilder extends BaseComponentBuilder<RefreshControl, MetaRefreshControl, IRefreshLayoutImpl> {
  @Override
  protected RefreshControl create(MetaRefreshControl metaComp, IForm form, IListComponent parent) {
    return new RefreshControl(metaComp, form, parent);
  }

  protected void onProcessMetaData(IForm form, MetaComponent parent, MetaRefreshControl meta, ComponentMetaData<RefreshControl, IRefreshLayoutImpl> componentMetaData) throws Exception {
    super.onProcessMetaData(form, parent, meta, componentMetaData);
    MetaComponent rootComponent = meta.getRootComp();
    // The child is processed with this control's metadata as its parent, before the behavior below
    // is registered.
    UIBuilderMap.getBuilder(rootComponent).processMetaData(form, meta, rootComponent);

    componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<RefreshControl, IRefreshLayoutImpl>() {
      private IViewHandler<IRefreshLayoutImpl, MetaRefreshControl> viewHandler;
      private boolean hasRefresh;

      @Override
      public void progress(ComponentMetaData<RefreshControl, IRefreshLayoutImpl> componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
        MetaRefreshControl meta = (MetaRefreshControl) componentMetaData.getMeta();

        MetaRefreshHeader metaRefreshHeader = meta.getHeader();
        boolean hasHeader = metaRefreshHeader != null;
        // A header counts only when it exists and its content is not empty. For example, a header
        // whose content is "" gives false.
        hasHeader = hasHeader ? !TextUtils.isEmpty(meta.getHeader().getContent()) : false;

        boolean hasFooter = meta.getFooter() != null;
        // The footer follows the same rule: it must be present with non-empty content.
        hasFooter = hasFooter ? !TextUtils.isEmpty(meta.getFooter().getContent()) : false;

        // True when at least one of the header and the footer exists; passed to the RefreshControl
        // in load.
        hasRefresh = hasHeader || hasFooter;
        // Final copies are needed because hasHeader and hasFooter are reassigned, and the
        // anonymous factory below can only capture final variables.
        final boolean _hasHeader = hasHeader;
        final boolean _hasFooter = hasFooter;
        viewHandler = new IViewHandler<IRefreshLayoutImpl, MetaRefreshControl>() {
          @Override
          public IRefreshLayoutImpl createImpl(Context context, MetaRefreshControl meta, ComponentMetaData info) {
            IRefreshLayoutImpl view;
            // Orientation 0 builds the horizontal layout with horizontal header and footer views;
            // any other value builds the vertical variants.
            if (meta.getOrientation() == 0) {
              view = new HorizontalRefreshLayoutImpl(context);
              if (_hasHeader) {
                view.setHeaderView(new HorizontalClassicHeader(context));
              }
              if (_hasFooter) {
                view.setFooterView(new HorizontalClassicFooter(context));
              }
            } else {
              view = new RefreshLayoutImpl(context);
              if (_hasHeader) {
                view.setHeaderView(new ClassicHeader(context));
              }
              if (_hasFooter) {
                view.setFooterView(new ClassicFooter(context));
              }
              // Only the vertical layout installs this callback. It returns true while the content
              // can still scroll downwards, and false when the content is null.
              view.setOnChildNotYetInEdgeCannotMoveFooterCallBack(new SmoothRefreshLayout.OnChildNotYetInEdgeCannotMoveFooterCallBack() {
                @Override
                public boolean isChildNotYetInEdgeCannotMoveFooter(SmoothRefreshLayout frame, @Nullable View content, @Nullable IRefreshView footer) {
                  return content != null && content.canScrollVertically(1);
                }
              });
            }
            // Without a header, pull-to-refresh is turned off. Load-more is turned on explicitly
            // only when there is a footer; otherwise the layout's default stays.
            if (!_hasHeader) {
              view.setDisableRefresh(true);
            }
            if (_hasFooter) {
              view.setDisableLoadMore(false);
            }
            // Applied to every layout, whatever its orientation or parts.
            view.setDisableWhenAnotherDirectionMove(true);
            return view;
          }
        };
      }

      @Override
      public void load(ComponentMetaData<RefreshControl, IRefreshLayoutImpl> componentMetaData, RefreshControl refreshControl) {
        refreshControl.setViewHandler(viewHandler);
        refreshControl.setRefreshControlInfo(hasRefresh);
      }

      @Override
      public void load(ComponentMetaData<RefreshControl, IRefreshLayoutImpl> componentMetaData, IRefreshLayoutImpl iRefreshLayoutImpl) {

      }
    });
  }

}
