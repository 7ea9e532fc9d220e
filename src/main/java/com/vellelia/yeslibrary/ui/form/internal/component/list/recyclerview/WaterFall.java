/*
 * A staggered-grid list component that turns its empty view and its footer loading view into
 * full-span items, so they cross every column instead of sitting in one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class WaterFall extends BaseRecyclerView<MetaWaterFall, IRecyclerViewImpl> {


	public WaterFall(MetaWaterFall meta, IForm form, @Nullable IListComponent listComponent) {
		super(meta, form, listComponent);

	}

	@Override
	View createEmptyView(Context context) {
		View emptyView = super.createEmptyView(context);
		return setViewFullSpan(emptyView);
	}

	@Override
	View createFootLoadingView(Context context) {
		View footView = super.createFootLoadingView(context);
		return setViewFullSpan(footView);
	}

	/**
	 * The view must already carry RecyclerView.LayoutParams, since they are cast and copied into
	 * staggered-grid params before full span is set.
	 */
	private View setViewFullSpan(View v) {
		StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams((RecyclerView.LayoutParams) v.getLayoutParams());
		layoutParams.setFullSpan(true);
		v.setLayoutParams(layoutParams);
		return v;
	}


	@Override
	public int getComponentType() {
		return 259;
	}
}
