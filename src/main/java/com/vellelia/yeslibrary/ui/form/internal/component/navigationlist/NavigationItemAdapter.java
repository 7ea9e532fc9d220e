/*
 * Supplies navigation rows directly from a list of item metadata, one row per item, and runs that
 * item's click script when its row is tapped.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationItem;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.util.List;

class NavigationItemAdapter extends BaseNavigationItemAdapter {

	private final List<MetaNavigationItem> list;

	NavigationItemAdapter(NavigationList comp, int generatedId, @Nullable RowBackgroundBuilder back, @Nullable Integer fore, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray, List<MetaNavigationItem> list) {
		super(comp, generatedId, back, fore, fontSize, scaleType, paddingArray);
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		MetaNavigationItem item = this.list.get(position);

		// Unlike EntryItemAdapter, this passes the item's own image scale type, so it can override
		// the adapter default.
		super.onBindViewHolder(holder, position, item.getCaption(), item.getIcon(), item.getImageScaleType());
	}

	// Repeated fast clicks are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// The position tag set during binding selects the item; its onclick script is added with
		// addScript rather than addBaseScript and posted with this list as the component.
		Integer index = (Integer) v.getTag(R.id.component_row_index);

		ChainTaskQueueEntry parent = ChainTaskQueueEntry.newInstance(v);
		parent.setComponent(this.comp);
		parent.addScript(this.list.get(index).getOnclick(), null, null);
		parent.post();
	}
}
