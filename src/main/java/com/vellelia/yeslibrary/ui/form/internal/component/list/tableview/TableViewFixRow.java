/*
 * Wraps one child component, built from the meta's root, inside a RelativeLayout item of the
 * table's list. Lifecycle steps are forwarded to the child: on create its view is made and its
 * meta loaded, on bind it is bound, on unbind it is unbound, and before refresh it is refreshed.
 * Focus, colours and component view are handed straight to the child. Hiding collapses the item's
 * RecyclerView layout params to zero size and saves the earlier values so a later show can restore
 * them.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.RelativeLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

public class TableViewFixRow extends BaseComponent<MetaTableRow, IComponentImpl, Void> {
    /**
     * Tag taken from getTag() at construction; it marks the child view so onBindImpl can find it
     * again inside the layout.
     */
    private String TAG_RELATIVE_LAYOUT;
    private final BaseComponent rootComp;
    /**
     * Non-null only while the row is hidden; holds the size and margins it had before the first
     * hide.
     */
    private ViewGroup.MarginLayoutParams marginLayoutParams;
    /**
     * Set through setTableView; used by the posted refresh in celVisible, so it must be set before
     * the row is hidden with an impl present.
     */
    private TableView tableView;

    public TableViewFixRow(MetaTableRow meta, IForm form, @Nullable IListComponent listView) {
        super(meta, form, listView);
        MetaComponent cellMeta = meta.getRoot();
        // The builder is chosen from the root cell meta, and the built component is cast to
        // BaseComponent.
        rootComp = (BaseComponent) UIBuilderMap.getBuilder(cellMeta).build(cellMeta, form, listView);
        setViewHandler(new IViewHandler<IComponentImpl, MetaTableRow>() {
            @Override
            public IComponentImpl createImpl(Context context, MetaTableRow meta, ComponentMetaData metaData) {
                // Every impl is a new RelativeLayoutImpl; onCreateImpl relies on this when it
                // casts the impl to IViewGroupImpl to add the child.
                return new RelativeLayoutImpl(context);
            }
        });
        TAG_RELATIVE_LAYOUT = getTag();
    }

    @Override
    protected void onCreateImpl(@NonNull IComponentImpl impl) throws Exception {
        super.onCreateImpl(impl);
        // The child is added only when its view could be created; on bind it is looked up by
        // TAG_RELATIVE_LAYOUT.
        View rootView = rootComp.createView(impl.getContext());
        if (rootView != null) {
            rootView.setTag(TAG_RELATIVE_LAYOUT);
            //加载meta
            rootComp.loadMeta(rootView);
            RelativeLayout.LayoutParams layoutParams = ViewAttrsUtils.generateRelativeLayoutLayoutParams(rootView.getLayoutParams());
            // Converts the child's params to RelativeLayout params and forces full width, keeping
            // the height the child chose.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(layoutParams);
            ((IViewGroupImpl) impl).addView(rootView);
        }
    }

    @Override
    protected void onBindImpl(@NonNull IComponentImpl impl) {
        super.onBindImpl(impl);
        //绑定数据
        View rootView = impl.findViewWithTag(TAG_RELATIVE_LAYOUT);
        // The child is bound again on each bind of this row, and then the impl's current
        // visibility is reapplied to its layout params.
        rootComp.bindView(rootView);
        //执行visible
        celVisible(impl.getVisibility() != View.GONE, impl);
    }

    @Override
    protected void onRefreshImpl(@NonNull IComponentImpl impl) {
        super.onRefreshImpl(impl);
    }

    @Override
    protected void onUnBindImpl(@NonNull IComponentImpl impl) {
        super.onUnBindImpl(impl);
        // The child is unbound together with this row.
        rootComp.unBindImpl();
    }

    @Override
    protected void onLoadMeta(@NonNull IComponentImpl comp, MetaTableRow meta) throws Exception {
        super.onLoadMeta(comp, meta);
    }

    @Override
    protected void beforeRefreshImpl() {
        // The child is refreshed before the row's own refresh.
        rootComp.refreshImpl();
    }

    @Override
    public void requestFocus() {
        rootComp.requestFocus();
    }

    @Override
    public void setBackColor(String color) {
        rootComp.setBackColor(color);
    }

    @Override
    public void setHighlightColor(String color) {
        rootComp.setHighlightColor(color);
    }

    @Nullable
    @Override
    public String getComponentView() {
        return rootComp.getComponentView();
    }

    @Override
    public boolean setComponentView(@Nullable String hexOrKey) {
        return rootComp.setComponentView(hexOrKey);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Hiding the view alone would leave the list item's space, so the layout params are
        // collapsed or restored as well.
        celVisible(visible, getImpl());
    }

    private void celVisible(boolean visible, IComponentImpl impl) {
        if (impl != null) {//执行visible
            // Assumes the impl sits directly in a RecyclerView, whose layout params carry the
            // margins.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) impl.getLayoutParams();
            if (visible) {
                // Only restores values saved by an earlier hide; showing a row that was never
                // hidden leaves its params unchanged.
                if (marginLayoutParams != null) {
                    params.bottomMargin = marginLayoutParams.bottomMargin;
                    params.topMargin = marginLayoutParams.topMargin;
                    params.rightMargin = marginLayoutParams.rightMargin;
                    params.leftMargin = marginLayoutParams.leftMargin;
                    params.height = marginLayoutParams.height;
                    params.width = marginLayoutParams.width;
                    marginLayoutParams = null;
                }
            } else {
                // Only the first hide saves params and posts a refresh. Repeated hides zero the
                // values again but keep the original saved copy, so a later show restores the real
                // size rather than zeros.
                boolean firstHide = marginLayoutParams == null;
                if (firstHide) {
                    marginLayoutParams = new ViewGroup.MarginLayoutParams(params);
                }
                params.height = 0;
                params.width = 0;
                params.topMargin = 0;
                params.bottomMargin = 0;
                params.rightMargin = 0;
                params.leftMargin = 0;
                //需要刷新list重新布局
                if (firstHide) {
                    // Posting defers the table refresh until after the current bind or layout
                    // pass, since celVisible also runs from onBindImpl.
                    impl.post(new Runnable() {
                        @Override
                        public void run() {
                            tableView.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getComponentType() {
        return 20002;
    }

    /**
     * Must be called before the row can be hidden.
     */
    void setTableView(TableView tableView) {
        this.tableView = tableView;
    }
}
