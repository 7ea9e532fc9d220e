/*
 * A RecyclerView adapter for a search-history list, with the newest entry first and at most five
 * entries added. Tapping a row reports its text to the listener. Tapping the row's image removes
 * that entry. addHistory, clearHistories and removeHistory each refresh the whole list and report
 * the new size to the listener.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;

import java.util.ArrayList;

class DictSearchHistoryAdapter extends RecyclerView.Adapter<DictSearchHistoryAdapter.HistoryVH> implements View.OnClickListener {
	private static final int HISTORY_MAX_NUM = 5;

	/**
	 * This is the list passed to the constructor, not a copy, so the caller and getHistories see
	 * every change made here.
	 */
	private final ArrayList<String> histories;
	private OnStatusChangedListener mOnStatusChangedListener;

	DictSearchHistoryAdapter(@Nullable ArrayList<String> initiHistories) {
		// The limit is applied only in addHistory, which drops one entry per call. A longer
		// initial list keeps its length when entries are added.
		histories = initiHistories == null ? new ArrayList<String>(HISTORY_MAX_NUM) : initiHistories;
	}

	@Override
	public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.component_dict_pop_history_item, parent, false);
		HistoryVH vh = new HistoryVH(layout);
		// One listener serves both the row and its image. onClick tells them apart by view type.
		layout.setOnClickListener(this);
		vh.iv.setOnClickListener(this);
		return vh;
	}

	@Override
	public void onBindViewHolder(HistoryVH holder, int position) {
		holder.tv.setText(histories.get(position));
		// Both tags are reset on every bind, so recycled views report the row they currently show.
		holder.iv.setTag(position);
		holder.itemView.setTag(position);
	}

	@Override
	public int getItemCount() {
		return histories.size();
	}

	// Fast repeated clicks are filtered by SingleClickAspect
	@Override
	public void onClick(View v) {
		int position = (int) v.getTag();
		// The row is a LinearLayout, which is a ViewGroup; the ImageView is not. So a row tap
		// selects the entry and an image tap deletes it.
		if (v instanceof ViewGroup) {
			if (mOnStatusChangedListener != null) {
				mOnStatusChangedListener.onItemClick(histories.get(position));
			}
		} else {
			removeHistory(position);
		}
	}

	void setOnStatusChangedListener(OnStatusChangedListener onStatusChangedListener) {
		this.mOnStatusChangedListener = onStatusChangedListener;
	}
 
	ArrayList<String> getHistories() {
		return histories;
	}

	void addHistory(String history) {
		//参数为空串 不添加历史记录
		if (TextUtils.isEmpty(history)) {
			return;
		}
		//冗余校验
		for (String s : histories) {
			// An existing entry is not moved to the front. Adding "a" to ["b","a"] leaves
			// ["b","a"], and the listener is not called.
			if (s.equals(history)) {
				return;
			}
		}
		int size = histories.size();
		// Example: [e,d,c,b,a] is full at 5. Adding f removes a from the end and inserts f at 0,
		// giving [f,e,d,c,b].
		boolean beyond = size >= HISTORY_MAX_NUM;
		if (beyond) {
			histories.remove(size - 1);
		}
		histories.add(0, history);
		// Every position shifts after inserting at 0, so the whole list is refreshed.
		notifyDataSetChanged();
		if (mOnStatusChangedListener != null) {
			mOnStatusChangedListener.onHistorySizeChanged(histories.size());
		}
	}

	void clearHistories() {
		histories.clear();
		notifyDataSetChanged();
		if (mOnStatusChangedListener != null) {
			mOnStatusChangedListener.onHistorySizeChanged(histories.size());
		}
	}

	private void removeHistory(int position) {
		histories.remove(position);
		notifyDataSetChanged();
		if (mOnStatusChangedListener != null) {
			mOnStatusChangedListener.onHistorySizeChanged(histories.size());
		}
	}

	interface OnStatusChangedListener {
		/**
		 * 历史记录项被点击
		 *
		 * @param history 历史记录内容
		 */
		void onItemClick(String history);

		/**
		 * 历史记录取得增删后 长度的变化
		 *
		 * @param size 当前长度
		 */
		void onHistorySizeChanged(int size);
	}


	final class HistoryVH extends RecyclerView.ViewHolder {
		private final TextView tv;
		private final ImageView iv;

		private HistoryVH(LinearLayout itemView) {
			super(itemView);
			tv = (TextView) itemView.findViewById(R.id.dict_pop_history_tv);
			iv = (ImageView) itemView.findViewById(R.id.dict_pop_history_iv);
		}
	}

}
