/*
 * Builds a layout container from layout metadata and fills it with component views. create makes
 * the container with createImpl and lets initImpl configure it. It then walks the layout items in
 * order: each item's component view is placed with add, or a nested layout found in metaView is
 * built recursively. When every item succeeds, afterAddAll runs last. Along the way it records
 * index paths in two shared maps: layoutInfo takes nested layout keys and parentRangeInfo takes
 * component keys. Subclasses choose the container type and placement rule, and addBuddy lets a
 * subclass place a related view right after a component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutItem;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseLayoutBuilder<I extends MetaLayoutItem, L extends MetaComponentLayout<I>, V extends IViewGroupImpl> implements ILayoutBuilder {
    @Override
    public IViewGroupImpl create(Context context, IFindComponent findComponent, MetaComponentLayout<?> layout, @Nullable MetaComponentView metaView, boolean disableEmpty, Map<String, List<Integer>> layoutInfo, Map<String, Integer[]> parentRangeInfo, boolean isReuseView) {
        V viewGroup = createImpl(context, (L) layout);
        initImpl(viewGroup, (L) layout);

        // Index paths for this layout's children are built from whatever layoutInfo holds under
        // this key, and start empty when there is no entry.
        String key = layout.getKey();

        IComponent buddy;
        for (MetaLayoutItem item : layout) {
            String itemKey = item.getKey();
            IComponent component = findComponent.findComponent(itemKey);
            // A component found by the item key takes precedence, and only when none exists is the
            // key looked up as a nested layout in metaView.
            if (component != null) {
                try {
                    View view = getChildView(component, context, isReuseView);
                    if (view == null) {
                        // A component without a view is skipped and gets no index entry.
                        continue;
                    }
                    add(viewGroup, view, (I) item);
                    // Indexed after add, so the child count minus one is the slot the view just
                    // took.
                    addIndex(viewGroup, key, component, disableEmpty, layoutInfo, parentRangeInfo);
                    buddy = addBuddy(viewGroup, context, component, findComponent, isReuseView);
                    if (buddy != null) {
                        // The buddy gets its own entry, computed from the child count after
                        // addBuddy has placed it.
                        addIndex(viewGroup, key, buddy, disableEmpty, layoutInfo, parentRangeInfo);
                    }
                } catch (Exception e) {
                    // Any failure while placing a child stops the build: the error is shown and
                    // the partly filled container is returned without afterAddAll.
                    DialogHelper.showError(context, e);
                    return viewGroup;
                }
            } else if (metaView != null) {
                MetaComponentLayout metaLayout = (MetaComponentLayout) metaView.get(itemKey);
                if (metaLayout != null) {
                    // Indexed before the nested layout is added, so the current child count equals
                    // the position it is about to take.
                    addIndex(viewGroup, key, itemKey, layoutInfo);
                    add(viewGroup, (View) LayoutBuilderHelper.newLayout(context, findComponent, metaLayout, metaView, disableEmpty, layoutInfo, parentRangeInfo, isReuseView), (I) item);
                } else {
                    // An item that is neither a component nor a layout in metaView ends the build
                    // the same way as a failure.
                    DialogHelper.showError(context, new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, itemKey)));
                    return viewGroup;
                }
            } else {
                DialogHelper.showError(context, new ViewException(116, new ErrorInfo(R.string.NotFoundLayout, itemKey)));
                return viewGroup;
            }
        }

        // Reached only when every item was processed without an early return.
        afterAddAll(viewGroup);

        return viewGroup;
    }

    /**
     * Returns the component's existing view when reuse is requested and one exists; otherwise it
     * asks the component to create one. The result may be null, and create skips such items.
     */
    @Nullable
    final View getChildView(IComponent component, Context context, boolean isReuseView) throws Exception {
        View view = null;
        if (isReuseView) {
            view = component.getView();
            // 组件界面如果已经依附于其他界面,需要先移除, 否则会导致异常
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view != null ? view : component.createView(context);
    }

    /**
     * Copies the parent layout's index path to the nested layout's key and appends the nested
     * layout's position. Example: "A" maps to [2], and "B" is added when 3 children exist, so "A"
     * keeps [2] and "B" maps to [2, 3]. Later siblings still find the parent path under "A".
     */
    private void addIndex(IViewGroupImpl viewGroup, String layoutKey, String componentKey, Map<String, List<Integer>> layoutInfo) {
        List<Integer> indexList = layoutInfo.get(layoutKey);
        if (indexList == null) {
            indexList = new ArrayList<>();
        } else {
            indexList = new ArrayList<>(indexList);
        }
        indexList.add(getChildCount(viewGroup));
        layoutInfo.put(componentKey, indexList);
    }

    /**
     * Writes into parentRangeInfo, not layoutInfo, the layout's path plus the index of the child
     * just added. Example: layoutInfo maps "A" to [2] and the container now holds 4 children, so
     * the component gets [2, 3]. With disableEmpty set, a 0 is inserted at the front, giving [0,
     * 2, 3].
     */
    private void addIndex(IViewGroupImpl viewGroup, String layoutKey, IComponent component, boolean disableEmpty, Map<String, List<Integer>> layoutInfo, Map<String, Integer[]> parentRangeInfo) {
        List<Integer> oldValues = layoutInfo.get(layoutKey);
        List<Integer> list;
        if (oldValues == null) {
            list = new ArrayList<>(disableEmpty ? 2 : 1);
        } else {
            list = new ArrayList<>(oldValues);
        }
        list.add(getChildCount(viewGroup) - 1);

        if (disableEmpty) {
            list.add(0, 0);
        }
        Integer[] array = new Integer[list.size()];
        parentRangeInfo.put(component.getKey(), list.toArray(array));
    }

    /**
     * Tab layouts report their count through getChildViewCount, so index values for them come from
     * that count.
     */
    private int getChildCount(IViewGroupImpl viewGroup) {
        if (viewGroup instanceof ITabLayoutImpl) {
            return ((ITabLayoutImpl) viewGroup).getChildViewCount();
        }
        return viewGroup.getChildCount();
    }

    /**
     * 布局中是否需要追加关联项
     *
     * @param viewGroup    界面实现对象
     * @param context      Activity
     * @param component    当前组件
     * @param findComponent  界面创建器
     * @param isReuseView  是否复用View
     * @return 关联组件
     */
    protected IComponent addBuddy(V viewGroup, Context context, IComponent component, IFindComponent findComponent, boolean isReuseView) throws Exception {
        // The base builder places no buddy, so create writes no second entry.
        return null;
    }

    /**
     * 是否需要初始化操作,在所有组件都加入到ViewGroup前执行
     *
     * @param viewGroup 界面实现对象
     * @param meta      布局元数据
     */
    protected void initImpl(V viewGroup, L meta) {
    }

    /**
     * 是否需要在所有组件都加入到ViewGroup后执行操作
     *
     * @param viewGroup 界面实现对象
     */
    protected void afterAddAll(V viewGroup) {
    }

    /**
     * 实现创建
     *
     * @param context Activity
     * @param meta    布局元数据
     * @return 界面实现对象
     */
    protected abstract V createImpl(Context context, L meta);

    /**
     * 实现添加
     *
     * @param viewGroup 界面实现对象
     * @param view      界面对象
     * @param item      布局实现元素
     */
    protected abstract void add(V viewGroup, View view, I item);
}
