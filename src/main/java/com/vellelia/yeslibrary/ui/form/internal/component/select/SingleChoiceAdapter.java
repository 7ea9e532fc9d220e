/*
 * Keeps one chosen item in check and shows every row as a CheckedTextView that is checked when its
 * item equals that choice. A click makes the tapped row the choice; when the field is not
 * required, tapping the chosen row clears it. The old and new rows are then redrawn and the
 * listener is told. getValue and setCheck convert between the choice and a value through the item
 * utils.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckedTextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 列表单选适配器
 *
 */
class SingleChoiceAdapter<I extends IItem> extends SelectAdapter<I> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	@Nullable
	private OnItemClickListener onItemClickListener;

	private boolean isRequired;

	/**
	 * isRequired decides whether tapping the chosen row a second time can clear the choice.
	 */
	SingleChoiceAdapter(IItemUtils<I> itemUtils, @Nullable CSSSelectListItem listItem, boolean isRequired) {
		super(itemUtils, listItem);
		this.isRequired = isRequired;
	}

	@Override
	protected int getResource() {
		return R.layout.component_select_list_single_item;
	}

	/**
	 * Position of the chosen row, updated while binding and on deselect; a click uses it to redraw
	 * the row that loses its check.
	 */
	private int selectPos;
	private I check;

	@Override
	public void onBindViewHolder(final CheckedVH holder, int position) {
		super.onBindViewHolder(holder, position);
		CheckedTextView tv = holder.tv;
		if (tv != null) {
			I item = list.get(position);
			if (item.equals(check)) {
				selectPos = position;
			}
			tv.setText(item.getCaption());
			tv.setChecked(item.equals(check));
		}
	}

	@Override
	public void onClick(View v) {
		// 忽略过快的重复点击
		if (v != null && XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
			return;
		}
		int pos = (int) v.getTag();
		I item = list.get(pos);
		// Saved before check changes so the previously checked row can be redrawn unchecked.
		int preSelectedPos = selectPos;
		// Example: not required, row 3 chosen, tap row 3: check becomes null and selectPos -1. If
		// required, row 3 stays chosen.
		if (!isRequired && item.equals(check)) {
			check = null;
			selectPos = -1;
		} else {
			check = item;
		}

		notifyItemChanged(pos);
		// After a deselect selectPos is -1, so there is no old row to refresh.
		if (preSelectedPos >= 0) {
			notifyItemChanged(preSelectedPos);
		}

		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(v, pos);
		}
	}

	@Override
	public Serializable getValue() {
		if (check == null)
			return null;

		// utils.getValue works on a set, so the single choice is wrapped in a one-element set.
		HashSet<I> set = new HashSet<>();
		set.add(check);
		return utils.getValue(set);
	}

	@Override
	public void setCheck(@Nullable Serializable value) {
		// A null value leaves the current choice as it is instead of clearing it.
		if (value == null)
			return;

		// Only the first item the set yields is kept; a null or empty set leaves check unchanged,
		// and selectPos catches up at the next bind.
		Set<I> set = utils.getSelect(list, value);
		if (set != null) {
			Iterator<I> it = set.iterator();
			if (it.hasNext()) {
				this.check = it.next();
			}
		}
	}

	public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
