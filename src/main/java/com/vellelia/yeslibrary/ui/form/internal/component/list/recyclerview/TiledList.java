/*
 * A grid-style list component that, in its constructor, prepares a span lookup only when an empty
 * view or database page loading is in play. On bind, that lookup is installed on the grid layout
 * manager, so special full-width rows stretch across every column while ordinary items take one
 * column.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;

public class TiledList extends BaseRecyclerView<MetaTiledList, IRecyclerViewImpl> {

	private final GridLayoutManager.SpanSizeLookup spanSizeLookup;

	public TiledList(MetaTiledList meta, IForm form, @Nullable IListComponent listComponent) {
		super(meta, form, listComponent);
		if (hasEmptyView() || isDBPageLoadType()) {// 需要处理特殊类型（空白界面，分页加载）
			spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// Row types -4 and -3 take meta.getCount() spans, the whole width: with 3
					// columns they span 3, and every other row spans 1.
					int viewType = viewIndexMap.getRowType(position);
					switch (viewType) {
						case -4:
						case -3:
							return meta.getCount();
						default:
							return 1;
					}
				}
			};
		} else {
			spanSizeLookup = null;
		}
	}


	@Override
	protected void onBindImpl(@NonNull IRecyclerViewImpl impl) {
		super.onBindImpl(impl);
		// Without the special row types the lookup is null and the grid keeps its default of one
		// span per item.
		if (null != spanSizeLookup) {
			RecyclerView.LayoutManager linearLayoutManager = impl.getLayoutManager();
			// The lookup is only set when the bound layout manager really is a GridLayoutManager;
			// otherwise it is skipped.
			if (linearLayoutManager instanceof GridLayoutManager) {
				((GridLayoutManager) linearLayoutManager).setSpanSizeLookup(spanSizeLookup);
			}
		}
	}

	@Override
	public int getComponentType() {
		// Returns this component's fixed type code.
		return 258;
	}
}
