/*
 * Lays out a toolbar's item components side by side in a horizontally scrolling view and forwards
 * each lifecycle step to them. The constructor builds one child component per meta item through
 * the builder registry; creation wraps their views in one LinearLayoutCompat inside the scroll
 * view. Later steps rely on that order: the view at index i of that row belongs to
 * components.get(i), so loading meta and binding pair views with components by index.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.toolbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBar;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaToolBarItemCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IHorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public class ToolBar extends BaseComponent<MetaToolBar, IHorizontalScrollViewImpl, Void> {
    /**
     * Same order as the meta item collection and as the views in the inner row.
     */
    private final List<IComponent> components;

    public ToolBar(MetaToolBar metaToolBar, IForm form, @Nullable IListComponent headComp) {
        super(metaToolBar, form, headComp);

        MetaToolBarItemCollection itemCollection = metaToolBar.getItemCollection();
        components = new ArrayList<>(itemCollection.size());
        for (MetaComponent metaComponent : itemCollection) {
            // Every child shares this toolbar's form and head component.
            IComponent component = UIBuilderMap.getBuilder(metaComponent).build(metaComponent, form, headComp);
            components.add(component);
        }
    }

    @Override
    protected void onCreateImpl(@NonNull IHorizontalScrollViewImpl impl) throws Exception {
        super.onCreateImpl(impl);
        // The scroll view gets a single child row; onLoadMeta and onBindImpl fetch it with
        // getChildAt(0).
        LinearLayoutCompat llc = new LinearLayoutCompat(impl.getContext());
        impl.addView(llc);

        for (IComponent component : components) {
            View view = component.createView(impl.getContext());
            // A child that yields no view stops creation with an exception naming its key, since a
            // gap would shift every later index.
            if (view == null) {
                throw new RuntimeException(impl.getContext().getString(R.string.exc_comp_can_not_create_view, component.getKey()));
            }
            llc.addView(view);
        }
    }

    @Override
    protected void onLoadMeta(@NonNull IHorizontalScrollViewImpl impl, MetaToolBar metaComponent) throws Exception {
        super.onLoadMeta(impl, metaComponent);
        ViewGroup child = (ViewGroup) impl.getChildAt(0);
        for (int i = 0; i < components.size(); i++) {
            View childChild = child.getChildAt(i);
            IComponent component = components.get(i);
            component.loadMeta(childChild);
        }
    }

    /**
     * Refreshes every child component, in item order, after the base hook.
     */
    @Override
    protected void beforeRefreshImpl() {
        super.beforeRefreshImpl();
        for (IComponent component : components) {
            component.refreshImpl();
        }
    }

    @Override
    protected void onBindImpl(@NonNull IHorizontalScrollViewImpl impl) {
        super.onBindImpl(impl);
        ViewGroup child = (ViewGroup) impl.getChildAt(0);
        // Loops over the row's child count, which equals the component count once creation has
        // succeeded.
        for (int i = 0; i < child.getChildCount(); i++) {
            View childChild = child.getChildAt(i);
            IComponent component = components.get(i);
            component.bindView(childChild);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IHorizontalScrollViewImpl impl) {
        super.onUnBindImpl(impl);
        for (IComponent component : components) {
            component.unBindImpl();
        }
    }

    @Override
    public int getComponentType() {
        return 223;
    }
}
