/*
 * Editable multi-value dictionary component. BaseDict is typed with ItemData[], and storage comes
 * from a fresh UnitDataMultiDict. Incoming values of any supported shape are turned into an
 * ItemData array by DictUtils.Object2Items, and that array, null included, goes to the IDictImpl
 * view through setViewValue.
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
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataMultiDict;

public class MultiDict extends BaseDict<ItemData[]> {

	public MultiDict(MetaDict meta, IForm form, @Nullable IListComponent list) {
		super(meta, form, list);
	}
	
	@Override
	protected IUnitData<ItemData[]> createUnitData() {
		return new UnitDataMultiDict();
	}

	@Override
	protected void setImplValue(@NonNull IDictImpl impl, ItemData[] value) {
		setViewValue(impl, value);
	}

	@Override
	protected ItemData[] dataConvert(Object value) {
		return DictUtils.Object2Items(this, value);
	}
}
