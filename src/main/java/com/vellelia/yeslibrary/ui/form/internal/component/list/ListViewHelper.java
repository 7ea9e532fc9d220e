/*
 * Static helpers for RecyclerView-backed lists: scrolling a position into view and unbinding a
 * row's components from a row view. unbindListViewRow reads a map of cell keys to view index
 * paths, stored as a tag on the row's root view. It uses that map to check whether the row's
 * components still use that view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutBuilderHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

import java.util.HashMap;
import java.util.Map;

public class ListViewHelper {
	/**
	 * Scrolls only when force is set or the item is not fully visible. Linear and staggered
	 * managers put the item at the start with offset 0; any other manager uses its plain
	 * scrollToPosition.
	 */
	public static void scrollTo(IRecyclerViewImpl listView, int position, boolean force) {
		RecyclerView.LayoutManager lm = listView.getLayoutManager();

		// 如果是强制或者不完全在可见范围
		if (force || !isCompletelyVisible(lm, position)) {
			if (lm instanceof LinearLayoutManager) {
				((LinearLayoutManager) lm).scrollToPositionWithOffset(position, 0);
			} else if (lm instanceof StaggeredGridLayoutManager) {
				((StaggeredGridLayoutManager) lm).scrollToPositionWithOffset(position, 0);
			} else {
				lm.scrollToPosition(position);
			}
		}
	}

	private static boolean isCompletelyVisible(RecyclerView.LayoutManager lm, int index) {
		boolean completelyVisible;
		Integer fcvi = null;
		Integer lcvi = null;
		// Only linear and staggered managers are queried. For any other manager both bounds stay
		// null, the item counts as not visible, and scrollTo always scrolls.
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
			fcvi = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
			lcvi = linearLayoutManager.findLastCompletelyVisibleItemPosition();

		} else if (lm instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) lm;
			int spanCount = staggeredGridLayoutManager.getSpanCount();
			int[] spanFirst = new int[spanCount];
			int[] spanLast = new int[spanCount];
			staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(spanFirst);
			// Across spans, the smallest first and the largest last completely visible positions
			// bound the range that is checked.
			fcvi = ComponentHelper.findMinValue(spanFirst);

			staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(spanLast);
			lcvi = ComponentHelper.findMaxValue(spanLast);
		}

		completelyVisible = fcvi != null && lcvi != null && index >= fcvi && index <= lcvi;
		return completelyVisible;
	}

	/**
	 * view is a RelativeLayout whose first child is the row's root view. Without that child, or
	 * without a non-empty map tag under component_index, nothing happens.
	 */
	public static void unbindListViewRow(IRowInfo rowInfo, View view) {
		RelativeLayout container = (RelativeLayout) view;
		View rootView = container.getChildAt(0);
		if (rootView == null) {
			return;
		}
		Object tag = rootView.getTag(R.id.component_index);
		if (!(tag instanceof HashMap)) {
			return;
		}
		@SuppressWarnings({"unchecked", "ConstantConditions"})
		HashMap<String, Integer[]> cellViewIndex = (HashMap<String, Integer[]>) tag;

		if (cellViewIndex.size() <= 0) {
			return;
		}

		// Takes one map entry, chosen by HashMap iteration order; its Integer[] is the child index
		// path from the root view to that cell's view.
		Map.Entry<String, Integer[]> next = cellViewIndex.entrySet().iterator().next();
		String cellKey = next.getKey();
		Integer[] indexes = next.getValue();
		ViewGroup vg = (ViewGroup) rootView;
		View cellView = LayoutBuilderHelper.getView(vg, indexes);
		IComponent firstCell = rowInfo.findComponent(cellKey);
		// If this component now holds a different view, the row's components stay bound, so this
		// view cannot unbind components that another view now uses.
		View actualObserver = firstCell.getView();

        /*
        首个cell的组件仍绑定在该View上时, 才解绑该行所有组件
         */
		if (actualObserver == cellView) {
			for (IComponent comp : rowInfo) {
				comp.unBindImpl();
			}
		}
	}
}
