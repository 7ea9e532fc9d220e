/*
 * Supplies navigation rows from entry metadata: the key list fixes the order and the count, and
 * each key is looked up in the entry map to get its caption, icon and click script.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.navigationlist;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.entry.IMetaEntry;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.util.List;
import java.util.Map;

class EntryItemAdapter extends BaseNavigationItemAdapter {

	private final Map<String, IMetaEntry> entryMap;
	private final List<String> list;

	EntryItemAdapter(NavigationList comp, int generatedId, @Nullable RowBackgroundBuilder back, @Nullable Integer fore, int fontSize, @Nullable ImageView.ScaleType scaleType, @Nullable int[] paddingArray, Map<String, IMetaEntry> entryMap, List<String> list) {
		super(comp, generatedId, back, fore, fontSize, scaleType, paddingArray);
		this.entryMap = entryMap;
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// Every key in list must be present in entryMap, because the entry is used without a null
		// check. No per-item scale type is passed, so the adapter default applies.
		String key = this.list.get(position);
		IMetaEntry entry = this.entryMap.get(key);

		super.onBindViewHolder(holder, position, entry.getCaption(), entry.getIcon(), null);
	}

	// Repeated fast clicks are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		// The position tag set during binding picks the key; the entry's onClick base script is
		// queued with this list as the component and then posted.
		Integer index = (Integer) v.getTag(R.id.component_row_index);

		ChainTaskQueueEntry parent = ChainTaskQueueEntry.newInstance(v);
		parent.setComponent(this.comp);

		String key = this.list.get(index);
		IMetaEntry metaEntry = this.entryMap.get(key);
		parent.addBaseScript(metaEntry.getOnClick(), null, null);
		parent.post();
	}
}
