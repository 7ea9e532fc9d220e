/*
 * Each position of the outer list is a nested, non-scrolling RecyclerView grid fed by the
 * RotatorChildAdapter at that position in list; when the owning RotatorList has no data and no
 * prompt image, a single full-size empty page is shown instead. getItemCount both reports the
 * count and lazily fills animIndex, the set of positions that still owe a layout animation.
 * onBindViewHolder then plays that animation once per position and removes it from the set.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;

import com.vellelia.yeslibrary.compat.GridLayoutManagerCompat;
import com.vellelia.yeslibrary.compat.recyclerviewanim.animators.BaseItemAnimator;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.panel.LayoutAnimHelper;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.RecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.list.GridItemDecoration;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RecyclerViewAnimHelper;

import java.util.ArrayList;
import java.util.List;

class RotatorListAdapter extends RecyclerView.Adapter<RotatorListAdapter.RotatorListHolder> {

	class RotatorListHolder extends RecyclerView.ViewHolder {
		RotatorListHolder(View itemView) {
			super(itemView);
		}
	}

	final List<RotatorChildAdapter> list;
	final RotatorList comp;
	/**
	 * itemAnimType names the item animator given to every inner grid; layoutAnim, when non-empty,
	 * enables the one-time entry animation per page.
	 */
	private final String itemAnimType, layoutAnim;

	RotatorListAdapter(RotatorList comp, List<RotatorChildAdapter> list, String itemAnimType, String layoutAnim) {
		this.comp = comp;
		this.list = list;
		this.itemAnimType = itemAnimType;
		this.layoutAnim = layoutAnim;
	}

	@NonNull
	@Override
	public RotatorListHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		// The same column count drives both the grid layout manager and the gap decoration, so
		// cells and gaps line up.
		int spanCount = comp.getMetaComp().getColumnCount();
		// -3: empty view
		if (viewType == -3) {
			final FrameLayout layout = new FrameLayout(context);
			layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			layout.addView(comp.createEmptyView(context));
			// The foot view is added only after the parent's first global layout pass, once the
			// parent has been laid out.
			parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					ViewTreeObserver obs = parent.getViewTreeObserver();
					// The listener removes itself first so the foot view is appended once, not on
					// every later layout pass.
					obs.removeGlobalOnLayoutListener(this);
					View footView = comp.createFootView(parent.getContext());
					layout.addView(footView);
				}
			});
			return new RotatorListHolder(layout);
		}
		RecyclerView recyclerView = new RecyclerViewImpl(context);
		// Meta orientation 0 means vertical; any other value gives a horizontal grid.
		int recyclerOrientation = comp.getMetaComp().getOrientation() == 0 ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
		GridLayoutManagerCompat layoutManager = new GridLayoutManagerCompat(context, spanCount);
		layoutManager.setScrollEnabled(false);
		layoutManager.setOrientation(recyclerOrientation);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Row and cell gaps come from the component, and the orientation is passed so gaps go on
		// the matching axes.
		recyclerView.addItemDecoration(new GridItemDecoration(spanCount, comp.rowGap, comp.cellGap, recyclerOrientation, false));
		return new RotatorListHolder(recyclerView);
	}

	/**
	 * Stays null until getItemCount first sees a non-empty list with layoutAnim set; holds
	 * positions not yet animated.
	 */
	private ArrayList<Integer> animIndex;

	@Override
	public void onBindViewHolder(@NonNull RotatorListHolder holder, int position) {
		// Only regular pages (type 0) hold a RecyclerView; the -3 empty page is a FrameLayout and
		// must not be cast.
		if (getItemViewType(position) >= 0) {
			((RecyclerView) holder.itemView).setAdapter(list.get(position));
			// A new animator is loaded on every bind, so inner grids never share one instance.
			BaseItemAnimator itemAnim = RecyclerViewAnimHelper.loadItemAnim(itemAnimType);
			((RecyclerView) holder.itemView).setItemAnimator(itemAnim);

			if (null != animIndex) {
				if (animIndex.size() > 0) {
					if (animIndex.contains(position)) {
						LayoutAnimationController lac = LayoutAnimHelper.loadLayoutAnim(holder.itemView.getContext(),
								comp.getForm(), layoutAnim);
						((RecyclerView) holder.itemView).setLayoutAnimation(lac);
						// The Integer cast makes remove match by value; with a plain int it would
						// remove by index.
						animIndex.remove((Integer)position);
					}
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// Filled once: with 3 pages animIndex becomes [0, 1, 2], and later calls leave it alone
		// even if the list grows.
		if (!TextUtils.isEmpty(layoutAnim)) {
			if (list.size() > 0 && animIndex == null) {
				animIndex = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					animIndex.add(i);
				}
			}
		}
		// With no rows and no prompt image the count is 1 for the empty page; otherwise it is
		// list.size(), which may be 0.
		return comp.size() == 0 && comp.promptImage == null ? 1 : list.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (comp.size() == 0 && comp.promptImage == null) {
			return -3;
		}
		return 0;
	}
}
