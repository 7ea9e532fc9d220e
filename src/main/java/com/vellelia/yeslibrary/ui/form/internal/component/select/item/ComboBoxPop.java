/*
 * Pop-up form of the combo box: it reports component type 204 and declares itself single-select,
 * inheriting display, click filtering and pop-up behaviour from BaseSelectItemPop.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;

public class ComboBoxPop extends BaseSelectItemPop<MetaComboBox> {

	public ComboBoxPop(MetaComboBox componentMetaData, IForm form, @Nullable IListComponent parent) {
		super(componentMetaData, form, parent);
	}

	@Override
	public int getComponentType() {
		return 204;
	}

	@Override
	protected boolean isMulti() {
		return false;
	}
}
