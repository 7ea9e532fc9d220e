/*
 * Builds a grid row whose cells are fixed components, created once from the row's meta and placed
 * with a layout. The constructor builds each cell's root component and indexes it three ways: by
 * list position, by key in a HashMap, and by id in a SparseIntArray. newLayout picks the layout
 * from the row's component view, or falls back to a default horizontal linear layout from
 * GridHelper. It then installs the view handler that creates the view with that layout. onLoadMeta
 * and onBindImpl read the view's R.id.component_index tag, which maps cell keys to index paths, to
 * find each cell's child view and load or bind that cell. Changing the component view rebuilds the
 * layout and swaps the new view into the old view's slot in its parent.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.BaseComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GridFixRow extends BaseComponent<MetaGridRow, IViewGroupImpl, Void> implements IFindComponent {

    /**
     * Built once by GridHelper on first need and reused by later layout changes.
     */
    private MetaLinearLayout defaultLayout;
    /**
     * Read by the view handler at the moment the view is created, so newLayout must run before
     * createView.
     */
    private MetaComponentLayout layout;
    /**
     * list, map and array are filled in the same loop, so cell i sits at list position i and is
     * the value stored under its key and id; a later cell with a duplicate key or id overwrites
     * the earlier entry.
     */
    private final ArrayList<IComponent> list;
    private final HashMap<String, Integer> map;
    private final SparseIntArray array;

    public GridFixRow(MetaGridRow meta, IForm form, @Nullable IListComponent list) {
        super(meta, form, list);
        int size = meta.size();
        this.list = new ArrayList<>(size);
        // With load factor 1.0 and a capacity of at least size, the map never resizes while the
        // cells are added.
        this.map = new HashMap<>(size, 1.0f);
        this.array = new SparseIntArray(size);
        for (int i = 0; i < size; i++) {
            // list here is the constructor parameter, the owning list component, which is passed
            // to each cell's builder; the field of the same name is this.list.
            MetaComponent metaComponent = meta.get(i).getRoot();
            IComponent component = UIBuilderMap.getBuilder(metaComponent).build(metaComponent, form, list);
            this.list.add(component);
            this.map.put(component.getKey(), i);
            this.array.append(component.getId(), i);
        }
        // Installs the view handler; this must happen before any view of this row is created.
        newLayout();
    }

    @Override
    @Nullable
    public ViewGroup getView() {
        return (ViewGroup) (super.getView());
    }

    @Override
    protected void beforeRefreshImpl() {
        // Refreshes each cell component in cell order.
        for (IComponent component : list) {
            component.refreshImpl();
        }
    }

    @Override
    protected void onLoadMeta(@NonNull IViewGroupImpl view, MetaGridRow meta) throws Exception {
        super.onLoadMeta(view, meta);
        // The tag maps each cell key to the index path of its view from the layout root; a view
        // without it was not built from this row's layout and fails with error 117.
        HashMap<String, Integer[]> map = (HashMap<String, Integer[]>) view.getTag(R.id.component_index);
        if (map == null) { // 没有绑定组件
            throw new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout, meta.getKey()));
        }
        Iterator<Map.Entry<String, Integer[]>> itr = map.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, Integer[]> entry = itr.next();
            View target = LayoutBuilderHelper.getView((ViewGroup) view, entry.getValue());
            // Every key in the tag must be a cell key, since findComponent returns null for any
            // other key and the call below would throw a NullPointerException.
            IComponent component = findComponent(entry.getKey());
            component.loadMeta(target);
        }
    }

    @Override
    protected void onBindImpl(@NonNull IViewGroupImpl view) {
        // Unlike onLoadMeta, a missing tag is skipped here without an error.
        HashMap<String, Integer[]> map = (HashMap<String, Integer[]>) view.getTag(R.id.component_index);
        if (map != null) {
            Iterator<Map.Entry<String, Integer[]>> itr = map.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<String, Integer[]> entry = itr.next();
                View target = LayoutBuilderHelper.getView((ViewGroup) view, entry.getValue());
                IComponent component = findComponent(entry.getKey());
                component.bindView(target);
            }
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull IViewGroupImpl view) {
        super.onUnBindImpl(view);
        for (IComponent component : list) {
            component.unBindImpl();
        }
    }

    @Override
    public boolean setComponentView(@Nullable String key) {
        // The layout is rebuilt only when the superclass accepts the new component view key.
        boolean isOK = super.setComponentView(key);
        if (isOK) {
            changeLayout();
        }
        return isOK;
    }

    private void changeLayout() {
        newLayout();
        // With no view yet, only the layout and handler change, and the new layout is used when
        // the view is first created.
        ViewGroup oldView = getView();
        if (oldView != null) {
            // The parent and the old view's index are taken before removal so the new view is
            // inserted into the same slot.
            ViewGroup parent = LayoutBuilderHelper.getParentView(oldView);
            LayoutBuilderHelper.removeAllView(oldView);
            int idx = LayoutBuilderHelper.indexOfChild(parent, oldView);
            LayoutBuilderHelper.removeView(parent, oldView);

            try {
                // createView goes through the handler newLayout just installed, so the new view
                // uses the new layout.
                View newView = createView(oldView.getContext());
                if (newView != null) {
                    bindView(newView);
                    LayoutBuilderHelper.addView(parent, newView, idx, meta.getCaption());
                }

                // Runs even when createView returns null; any failure is shown as an error dialog,
                // by which time the old view has already been removed.
                refreshImpl();
            } catch (Exception e) {
                DialogHelper.showError(oldView.getContext(), e);
            }
        }
    }

    @Override
    public IComponent getComponent(int index) {
        return list.get(index);
    }

    @Override
    public IComponent findComponent(int id) {
        // An id that belongs to no cell yields null.
        int idx = array.get(id, -1);
        return idx < 0 ? null : list.get(idx);
    }

    @Override
    public IComponent findComponent(String key) {
        Integer idx = map.get(key);
        return idx == null ? null : list.get(idx);
    }

    @Override
    public Iterator<IComponent> iterator() {
        return list.iterator();
    }

    private void newLayout() {
        MetaComponentView componentView = ComponentHelper.getComponentView(this);
        MetaComponentLayout metaLayout = null;
        if (componentView != null) {
            // The layout is the component view's entry stored under the component view's own key;
            // the cast requires that entry to be a MetaComponentLayout.
            metaLayout = (MetaComponentLayout) componentView.get(componentView.getKey());
        }
        if (metaLayout == null) { // 默认布局
            if (defaultLayout == null) {
                defaultLayout = GridHelper.newDefaultLayout(meta);
            }
            metaLayout = defaultLayout;
        }
        if (metaLayout == null) {
            throw new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, meta.getKey()));
        }
        this.layout = metaLayout;
        // The component view is fixed when the handler is installed, while layout is read from the
        // field each time createImpl runs.
        final MetaComponentView finalComponentView = componentView;
        this.setViewHandler(new IViewHandler<IViewGroupImpl, MetaGridRow>() {
            @Override
            public IViewGroupImpl createImpl(Context context, MetaGridRow meta, ComponentMetaData initData) {
                return LayoutBuilderHelper.newInstance(context, GridFixRow.this, layout, finalComponentView, false, false, false);
            }
        });
    }

    @Override
    public int getComponentType() {
        return 20002;
    }

}
