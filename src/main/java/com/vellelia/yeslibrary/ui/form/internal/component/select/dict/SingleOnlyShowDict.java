/*
 * Single-value dictionary component bound to an ITextViewImpl. Storage is a UnitDataDict,
 * DictUtils.Object2ItemData converts each incoming value into one ItemData, and setImplValue
 * passes that result, null included, directly to the text view.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDict;

public class SingleOnlyShowDict extends BaseOnlyShowDict<ITextViewImpl, ItemData> {
	public SingleOnlyShowDict(MetaDict meta, IForm form, @Nullable IListComponent list) {
		super(meta, form, list);
	}

	@Override
	protected IUnitData<ItemData> createUnitData() {
		return new UnitDataDict();
	}

	@Override
	protected void setImplValue(@NonNull ITextViewImpl impl, ItemData value) {
		setViewValue(impl, value);
	}

	@Override
	protected ItemData dataConvert(Object value) {
		return DictUtils.Object2ItemData(this, value);
	}
}
