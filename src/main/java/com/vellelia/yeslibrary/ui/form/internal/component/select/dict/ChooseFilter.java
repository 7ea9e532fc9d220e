/*
 * Picks which of a dict component's item filters applies and reports it as a Result (the filter
 * collection plus an index) to an optional callback. The constructor finds the MetaItemFilter that
 * matches the item key. apply then either reuses the filter already stored in dict.metaFilter, or
 * tests each filter's condition in order. An empty condition counts as true at once. A non-empty
 * one is evaluated as a script, and a CallBack for that index checks the outcome and moves on when
 * it is false. If no condition holds, dict.metaFilter is cleared and the callback gets null.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilter;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaItemFilterCollection;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

class ChooseFilter implements Function<BaseDict, Void> {
	@Nullable
	private final Function<Result, Void> calItemFilter;
	private MetaItemFilter itemFilter;
	private final BaseDict dict;

	ChooseFilter(BaseDict<?> dict, String itemKey, @Nullable Function<Result, Void> calItemFilter) {
		this.calItemFilter = calItemFilter;
		this.dict = dict;
		MetaItemFilterCollection itemFilters = dict.getMetaComp().getFilters();
		if (itemFilters != null) {
			for (MetaItemFilter item : itemFilters) {
				// itemKey must not be null; the first matching collection wins.
				if (itemKey.equals(item.getItemKey())) {
					itemFilter = item;
					break;
				}
			}
		}
	}

	@Override
	public Void apply(BaseDict dict) {
		// With no filter collection for this item, the callback gets null and the chain ends
		// there.
		if (itemFilter == null) {
			if (calItemFilter != null) {
				calItemFilter.apply(null);
			}
		} else {
			if (dict.metaFilter != null) {
				if (calItemFilter != null) {
					for (int index = 0; index < itemFilter.size(); index++) {
						// The stored filter is found by identity. If none matches, no callback
						// runs at all.
						if (dict.metaFilter == itemFilter.get(index)) {
							calItemFilter.apply(new Result(itemFilter, index));
							break;
						}
					}
				}
			} else {
				// checkCondition(0) already reports filter 0 when its condition is empty, so a
				// script runs only for a real condition.
				if (checkCondition(0)) {
					ChainTaskHelper.evalScript(dict, itemFilter.get(0).getCondition(), new CallBack(0), null);
				}
			}
		}
		return null;
	}

	/**
	 * 如果条件为空,表示该Filter无条件,直接使用.
	 *
	 * @param index 检查Item索引
	 * @return true, 需要计算
	 */
	private boolean checkCondition(int index) {
		if (TextUtils.isEmpty(itemFilter.get(index).getCondition())) {
			dict.metaFilter = itemFilter.get(index);
			if (calItemFilter != null) {
				calItemFilter.apply(new Result(itemFilter, index));
			}
			return false;
		} else {
			return true;
		}
	}

	private class CallBack implements Consumer<Object> {
		private final int selfIndex;

		public CallBack(int index) {
			selfIndex = index;
		}

		@Override
		public void accept(Object o) {
			if (TypeConvertor.toBoolean(o)) {
				dict.metaFilter = itemFilter.get(selfIndex);
				if (calItemFilter != null) {
					calItemFilter.apply(new Result(itemFilter, selfIndex));
				}
			} else {
				// On false, the next filter is tried. For example, if filter 0's script is false
				// and filter 1 has an empty condition, checkCondition(1) reports index 1 without
				// running a script.
				if (selfIndex + 1 < itemFilter.size()) {
					int nextIndex = selfIndex + 1;
					if (checkCondition(nextIndex)) {
						ChainTaskHelper.evalScript(dict, itemFilter.get(nextIndex).getCondition(), new CallBack(nextIndex), null);
					}
				} else {
					// Every condition was false, so the cached choice is cleared and the callback
					// is told nothing applies.
					dict.metaFilter = null;
					if (calItemFilter != null) {
						calItemFilter.apply(null);
					}
				}
			}
		}
	}

	static class Result {
		MetaItemFilter itemFilter;
		int index;

		private Result(MetaItemFilter itemFilter, int index) {
			this.itemFilter = itemFilter;
			this.index = index;
		}
	}

}
