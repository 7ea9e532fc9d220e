/*
 * Pop-up form of the check list box: it reports component type 202, the same as the tag form, and
 * declares itself multi-select, while all display and pop-up behaviour comes from
 * BaseSelectItemPop.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class CheckListBoxPop extends BaseSelectItemPop<MetaCheckListBox> {

	public CheckListBoxPop(MetaCheckListBox componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
	}

	@Override
	public int getComponentType() {
		return 202;
	}

	@Override
	protected boolean isMulti() {
		return true;
	}
}
