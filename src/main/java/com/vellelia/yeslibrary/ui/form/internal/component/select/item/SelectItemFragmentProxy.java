package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemUtils;
import com.vellelia.yeslibrary.ui.form.internal.component.select.SelectFragmentProxy;

/**
 * Popup list of a combo box or check list box. A check list box selects several items, and its
 * value lists their values separated by commas; a combo box selects one.
 */
public class SelectItemFragmentProxy extends SelectFragmentProxy<Item, String, BaseSelectItemPop<?>> {

	@Override
	protected IItemUtils<Item> newUtils() {
		if (isMulti) {
			return new CheckListBoxUtils();
		}
		return new ComboBoxUtils();
	}

	@Override
	protected boolean isMulti() {
		return component.isMulti();
	}

	@Override
	protected String getValue() {
		return component.getValue();
	}

	@Override
	protected AttrsMap getViewInfo() {
		return component.getViewInfo();
	}

	@Override
	protected AttrsMap getListItemInfo() {
		return component.getListItem();
	}

	@Override
	protected AttrsMap getCancelButtonInfo() {
		return component.getCancelButtonInfo();
	}

	@Override
	protected AttrsMap getConfirmButtonInfo() {
		return component.getConfirmButtonInfo();
	}
}
