/*
 * Editable single-value dictionary component. BaseDict is typed with ItemData, and storage is a
 * UnitDataDict. DictUtils.Object2ItemData turns each incoming value into one ItemData, showing an
 * error dialog and giving null for unsupported types. setImplValue then pushes the result to the
 * IDictImpl view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDict;

public class SingleDict extends BaseDict<ItemData> {
	public SingleDict(MetaDict meta, IForm form, @Nullable IListComponent list) {
		super(meta, form, list);
	}

	@Override
	protected IUnitData<ItemData> createUnitData() {
		return new UnitDataDict();
	}

	@Override
	protected void setImplValue(@NonNull IDictImpl impl, ItemData value) {
		// A null value goes to the one-argument setViewValue overload, so the view is never handed
		// a null ItemData.
		if (value == null) {
			setViewValue(impl);
		} else {
			setViewValue(impl, value);
		}
	}

	@Override
	protected ItemData dataConvert(Object value) {
		return DictUtils.Object2ItemData(this, value);
	}
}
