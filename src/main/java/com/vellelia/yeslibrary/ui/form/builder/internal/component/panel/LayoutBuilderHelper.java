/*
 * Builds layout view groups from layout metadata and provides child-access helpers that treat tab
 * layouts specially. newInstance creates two maps that are shared with the chosen builder.
 * newLayout picks a concrete builder by layout type, and the result may then be wrapped in a
 * horizontal or nested scroll view. The outermost view is tagged with the index map under
 * R.id.component_index. getView walks an index path such as the ones stored in that map. The add,
 * remove, index and lookup helpers call the ITabLayoutImpl methods when the parent is a tab layout
 * and plain ViewGroup methods otherwise.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.panel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.form.component.view.MetaComponentView;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.ui.base.IFindComponent;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.HorizontalScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.NestedScrollViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel.ITabLayoutImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Panel && LayoutBuilder && LayoutHelper
 */
public class LayoutBuilderHelper {
    /**
     * When both scroll flags are set, horizontalScroll wins and nestedScroll is ignored. The index
     * tag sits on whichever view is returned, so code that reads it must start from the outermost
     * view, not the inner layout.
     */
    public static IViewGroupImpl newInstance(
            Context context,
            final IFindComponent findComponent,
            @NonNull MetaComponentLayout<?> layout,
            @Nullable MetaComponentView container,
            boolean horizontalScroll,
            boolean nestedScroll,
            boolean creating) {
        // The builder fills both maps while it creates the layout. Of the two, only index is
        // attached to the returned view, through the tag.
        HashMap<String, List<Integer>> idMap = new HashMap<>();
        Map<String, Integer[]> index = new HashMap<>();
        // Tells the builder that its layout will be placed inside a scroll view.
        boolean wrapInsideScrollView = horizontalScroll || nestedScroll;
        IViewGroupImpl impl = newLayout(context, findComponent, layout, container, wrapInsideScrollView, idMap, index, creating);
        if (horizontalScroll) {
            HorizontalScrollViewImpl horizontalScrollView = new HorizontalScrollViewImpl(context);
            // Fill-viewport stretches the layout to the scroll view's size when its content is
            // smaller.
            horizontalScrollView.setFillViewport(true);
            View view = (View) impl;
            horizontalScrollView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            horizontalScrollView.setTag(R.id.component_index, index);
            return horizontalScrollView;
        } else if (nestedScroll) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The root of component_scroll_y must be a NestedScrollViewImpl, or this cast throws
            // ClassCastException. Inflating with a null parent leaves the root's layout params
            // unset.
            NestedScrollViewImpl nestedScrollView = (NestedScrollViewImpl) inflater.inflate(R.layout.component_scroll_y, null);
            nestedScrollView.setFillViewport(true);
            View view = (View) impl;
            nestedScrollView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            nestedScrollView.setTag(R.id.component_index, index);
            return nestedScrollView;
        }
        impl.setTag(R.id.component_index, index);
        return impl;
    }

    /**
     * A new builder instance is made on each call. componentParent and index are passed straight
     * through for the builder to fill. A layout type outside the listed cases throws ViewException
     * 118, naming the layout's key.
     */
    static IViewGroupImpl newLayout(
            Context context,
            final IFindComponent findComponent,
            @NonNull MetaComponentLayout<?> layout,
            @Nullable MetaComponentView container,
            boolean wrapInsideScrollView,
            Map<String, List<Integer>> componentParent,
            Map<String, Integer[]> index,
            boolean creating) {
        IViewGroupImpl impl;
        switch (layout.getLayoutType()) {
            case 5:
                impl = new SplitLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 11:
                impl = new LinearLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 7:
                impl = new FlexFlowLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 6:
                impl = new FlowLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 2:
                impl = new ColumnLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 10:
                impl = new FluidTableLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 8:
                impl = new TabLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 1:
                impl = new BorderLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            case 4:
                impl = new GridLayoutBuilder().create(context, findComponent, layout, container, wrapInsideScrollView, componentParent, index, creating);
                break;
            default:
                throw new ViewException(118, new ErrorInfo(R.string.LayoutBuilderNotDefined, layout.getKey()));
        }
        return impl;
    }

    /**
     * A ViewGroup stored in the R.id.component_tab_parent tag takes precedence over the view's
     * real parent. Without such a tag the real parent is returned, which may be null for a
     * detached view.
     */
    public static ViewGroup getParentView(View view) {
        Object parent = view.getTag(R.id.component_tab_parent);
        ViewGroup vgParent = null;
        if (parent instanceof ViewGroup) {
            vgParent = (ViewGroup) parent;
        } else {
            vgParent = (ViewGroup) view.getParent();
        }
        return vgParent;
    }

    /**
     * Descends one level per index: the child at each position becomes the next parent if it is a
     * ViewGroup. The first non-ViewGroup child ends the walk and is returned, and any remaining
     * indices are ignored. Example: the path [2, 0], where child 2 is a ViewGroup, returns that
     * group's child 0. An empty path, or a missing child at any step, throws ViewException 117.
     */
    public static View getView(ViewGroup parent, Integer[] indexList) {
        ViewGroup vgParent = parent;
        View view = null;
        for (int index : indexList) {
            view = getViewAt(vgParent, index);
            if (view instanceof ViewGroup) {
                vgParent = (ViewGroup) view;
            } else {
                break;
            }
        }
        if (view == null) {
            throw new ViewException(117, new ErrorInfo(R.string.ViewMismatchLayout));
        }
        return view;
    }


    /**
     * Tab layouts answer through indexOfChildView, so positions here agree with getViewAt and
     * addView on the same parent.
     */
    public static int indexOfChild(ViewGroup vgParent, View view) {
        if (vgParent instanceof ITabLayoutImpl) {
            ITabLayoutImpl tabLayoutImpl = (ITabLayoutImpl) vgParent;
            return tabLayoutImpl.indexOfChildView(view);
        } else {
            return vgParent.indexOfChild(view);
        }
    }

    /**
     * Per-step lookup used by getView, routed the same way as indexOfChild.
     */
    private static View getViewAt(ViewGroup viewGroup, int index) {
        View view = null;
        if (viewGroup instanceof ITabLayoutImpl) {
            ITabLayoutImpl tabLayoutImpl = (ITabLayoutImpl) viewGroup;
            view = tabLayoutImpl.getChildViewAt(index);
        } else {
            view = viewGroup.getChildAt(index);
        }
        return view;
    }

    /**
     * The tag reaches only tab layouts; other view groups receive just the child and its position.
     */
    public static void addView(ViewGroup vgParent, View child, int index, String tag) {
        if (vgParent instanceof ITabLayoutImpl) {
            ITabLayoutImpl tabLayoutImpl = (ITabLayoutImpl) vgParent;
            tabLayoutImpl.addView(child, index, tag);
        } else {
            vgParent.addView(child, index);
        }
    }

    /**
     * Tab layouts remove through removeChildView instead of the ViewGroup method.
     */
    public static void removeView(ViewGroup vgParent, View child) {
        if (vgParent instanceof ITabLayoutImpl) {
            ITabLayoutImpl tabLayoutImpl = (ITabLayoutImpl) vgParent;
            tabLayoutImpl.removeChildView(child);
        } else {
            vgParent.removeView(child);
        }
    }

    /**
     * Tab layouts are emptied through clear; other groups through removeAllViews.
     */
    public static void removeAllView(ViewGroup vgParent) {
        if (vgParent instanceof ITabLayoutImpl) {
            ITabLayoutImpl tabLayoutImpl = (ITabLayoutImpl) vgParent;
            tabLayoutImpl.clear();
        } else {
            vgParent.removeAllViews();
        }
    }
}
