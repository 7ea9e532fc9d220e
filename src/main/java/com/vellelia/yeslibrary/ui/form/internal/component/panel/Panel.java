/*
 * Hosts a fixed set of child components built from panel metadata and lays them out with a layout
 * taken from the active component view or, failing that, from the panel metadata. Children are
 * built once in the constructor and indexed by position in a list, by key in a map and by id in a
 * sparse array; the map and the array both point at list indexes. Loading and binding read a
 * key-to-path map stored as a tag on the panel's view to find each child's view. When the
 * component view changes, a new view is created, put into the parent at the old index, bound and
 * refreshed. On tab layouts, page selection posts the layout's item-changed script.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IPanel;
import com.vellelia.yeslibrary.ui.base.ITabIndexSelectable;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Panel extends BaseComponent<MetaPanel, IViewGroupImpl, Void> implements IPanel, ITabIndexSelectable, ViewPager.OnPageChangeListener {

    /**
     * Children in metadata order; map and array store indexes into this list.
     */
    private final ArrayList<IComponent> list;
    private final HashMap<String, Integer> map;
    private final SparseIntArray array;

    private MetaComponentLayout layout;


    public Panel(MetaPanel meta, IForm form, @Nullable IListComponent component) {
        super(meta, form, component);
        int componentCount = meta.getComponentCount();
        list = new ArrayList<>(componentCount);
        // A capacity equal to the child count with load factor 1 means filling the map never
        // triggers a resize.
        map = new HashMap<>(componentCount, 1);
        array = new SparseIntArray(componentCount);
        for (int i = 0; i < componentCount; i++) {
            MetaComponent metaComp = meta.getComponent(i);
            IComponent comp = UIBuilderMap.getBuilder(metaComp).build(metaComp, form, component);
            list.add(comp);
            // A duplicate key or id keeps the later child's index, so lookups return the later
            // child.
            map.put(comp.getKey(), i);
            array.append(comp.getId(), i);
        }
        // Sets the layout and view handler up front, so a view can be created for this panel right
        // after construction.
        newLayout();
    }

    @Nullable
    @Override
    public ViewGroup getView() {
        View view = super.getView();
        return view == null ? null : (ViewGroup) view;
    }

    @Override
    protected void beforeRefreshImpl() {
        // Every child is refreshed as part of the panel's own refresh.
        for (IComponent component : list) {
            component.refreshImpl();
        }
    }

    @Override
    protected void onLoadMeta(@NonNull IViewGroupImpl impl, MetaPanel meta) throws Exception {
        super.onLoadMeta(impl, meta);
        // The tag maps each child key to an index path inside this view group. Without it the view
        // does not match the layout, and loading fails with code 117.
        Object tag = impl.getTag(R.id.component_index);
        if (tag == null) {
            throw new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout, meta.getKey()));
        }
        for (Map.Entry<String, Integer[]> entry : ((HashMap<String, Integer[]>) tag).entrySet()) {
            View view = LayoutBuilderHelper.getView((ViewGroup) impl, entry.getValue());
            findComponent(entry.getKey()).loadMeta(view);
        }
    }

    @Override
    protected void onBindImpl(@NonNull IViewGroupImpl impl) {
        // Unlike loading, binding tolerates a missing tag: no child views are bound, but the tab
        // listener is still attached.
        Object tag = impl.getTag(R.id.component_index);
        if (tag != null) {
            for (Map.Entry<String, Integer[]> entry : ((HashMap<String, Integer[]>) tag).entrySet()) {
                View view = LayoutBuilderHelper.getView((ViewGroup) impl, entry.getValue());
                findComponent(entry.getKey()).bindView(view);
            }
        }
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).addOnPageChangeListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IViewGroupImpl impl) {
        // Children are unbound and the page listener is detached, so the old view no longer calls
        // back into this panel.
        super.onUnBindImpl(impl);
        for (IComponent component : list) {
            component.unBindImpl();
        }
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).removeOnPageChangeListener(this);
        }
    }

    @Override
    public boolean setComponentView(@Nullable String projectKey) {
        // The layout is rebuilt only when the base class reports that the component view actually
        // changed.
        boolean ret = super.setComponentView(projectKey);
        if (ret) {
            changeLayout();
        }
        return ret;
    }

    /**
     * Order matters here. The new layout and handler must exist before createView, and the old
     * view's index is read before it is removed, so the replacement lands in the same slot with
     * the panel caption.
     */
    private void changeLayout() {
        newLayout();
        ViewGroup view = getView();
        // With no current view, only the layout and handler are replaced; they take effect when a
        // view is next created.
        if (view != null) {
            ViewGroup parent = LayoutBuilderHelper.getParentView(view);
            LayoutBuilderHelper.removeAllView(view);
            int index = LayoutBuilderHelper.indexOfChild(parent, view);
            LayoutBuilderHelper.removeView(parent, view);

            try {
                View createView = createView(view.getContext());
                if (createView != null) {
                    bindView(createView);
                    LayoutBuilderHelper.addView(parent, createView, index, meta.getCaption());
                }
                refreshImpl();
            } catch (Exception e) {
                DialogHelper.showError(view.getContext(), e);
            }
        }
    }

    /**
     * The layout stored in the component view under its own key wins over the metadata default. If
     * neither exists, a ViewException with code 116 is thrown, which also escapes from the
     * constructor.
     */
    private void newLayout() {
        MetaComponentView componentView = ComponentHelper.getComponentView(this);
        MetaComponentLayout currentLayout = null;
        if (componentView != null) {
            currentLayout = (MetaComponentLayout) componentView.get(componentView.getKey());
        }
        if (currentLayout == null) {
            currentLayout = meta.newLayout();
        }
        if (currentLayout == null) {
            throw new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, meta.getKey()));
        }
        layout = currentLayout;/*因为下面的匿名内部类,要引用layout*/
        // Captured here, so any view created later uses the component view that was current when
        // this handler was installed.
        final MetaComponentView layoutComponentView = componentView;
        setViewHandler(new IViewHandler<IViewGroupImpl, MetaPanel>() {
            @Override
            public IViewGroupImpl createImpl(Context context, MetaPanel meta, ComponentMetaData defaultMeta) {
                // Each overflow setting passes true only when its value is 1.
                return LayoutBuilderHelper.newInstance(context, Panel.this, Panel.this.layout, layoutComponentView, meta.getOverflowX() == 1, meta.getOverflowY() == 1, false);
            }
        });
    }

    @Override
    public IComponent getComponent(int index) {
        return list.get(index);
    }

    @Override
    public IComponent findComponent(int id) {
        // An id that belongs to no child yields null.
        int idx = array.get(id, -1);
        return idx < 0 ? null : list.get(idx);
    }

    @Override
    public IComponent findComponent(String key) {
        Integer index = map.get(key);
        return index == null ? null : list.get(index);
    }

    @NonNull
    @Override
    public Iterator<IComponent> iterator() {
        return list.iterator();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (layout instanceof MetaTabLayout) { //此时为TAB控件
            // The item-changed script runs through a chain task queue entry tied to this view,
            // with this panel as its component. Page changes on non-tab layouts do nothing.
            ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance((View) getImpl());
            entry.setComponent(this);
            entry.addBaseScript(((MetaTabLayout) layout).getItemChanged(), null, null);
            entry.post();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selectIndex(int index) {
        // Does nothing when no view is bound or the view is not a tab layout.
        IViewGroupImpl impl = getImpl();
        if (impl instanceof ITabLayoutImpl) {
            ((ITabLayoutImpl) impl).setSelectIndex(index);
        }
    }

    @Override
    public int getTabIndex() {
        IViewGroupImpl impl = getImpl();
        if (impl instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) impl).getSelectIndex();
        }
        // -1 means no view is bound or the view is not a tab layout.
        return -1;
    }


    @Override
    public int getComponentType() {
        return 0;
    }
}
