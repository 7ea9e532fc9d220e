/*
 * Supplies combo box items by evaluating a formula script for the component. The result is cached
 * in list, so later getItems calls answer from the cache until clearItems empties it. When a
 * global items script is set, it is also evaluated and its first result is kept in globalItemList.
 * The formula conversion uses that list to look up captions for single-column tables. The formula
 * callback passes globalItemList as it stands at that moment, so it may still be null then.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;

import java.util.ArrayList;

class FormulaSrc implements IItemsSrc<Item> {

	private final ArrayList<Item> list = new ArrayList<>();
	private final IComponent comp;
	private final MetaBaseScript formulaItems;
	private final @Nullable String globalItems;

	private @Nullable ArrayList<Item> globalItemList;

	FormulaSrc(IComponent comp, MetaBaseScript formulaItems, @Nullable String globalItems) {
		this.comp = comp;
		this.formulaItems = formulaItems;
		this.globalItems = globalItems;
	}

	@Override
	public void getItems(CallBack<Item> callBack) {
		// An empty cache counts as not loaded, so a formula that yields no items is evaluated
		// again on every call.
		if (!list.isEmpty()) {
			callBack.setItems(list);
		} else {
			load(callBack);
		}
	}

	@Override
	public void clearItems() {
		list.clear();
	}

	private void load(final CallBack<Item> callBack) {
		if (!TextUtils.isEmpty(globalItems) && globalItemList == null) {
			ChainTaskHelper.evalScript(comp, globalItems, new Consumer<Object>() {
				@Override
				public void accept(Object o) {
					// Keeps only the first global result when several evaluations were started
					// before any of them finished.
					if (globalItemList != null) {
						return;
					}
					globalItemList = new ArrayList<>();
					try {
						SelectItemSrcs.setContent(globalItemList, o);
					} catch (Exception ex) {
						// Conversion errors are shown to the user, and globalItemList keeps
						// whatever items were added before the failure.
						DialogHelper.showError(comp, ex);
					}
				}
			}, null);
		}
		ChainTaskHelper.evalBaseScript(comp, formulaItems, new Consumer<Object>() {
			@Override
			public void accept(Object o) {
				// Cleared first so a reload replaces the items instead of appending to them; the
				// callback still receives the list even when conversion failed.
				list.clear();
				try {
					SelectItemSrcs.setContent(list, o, globalItemList);
				} catch (Exception e) {
					DialogHelper.showError(comp, e);
				}
				callBack.setItems(list);
			}
		}, null);
	}
}
