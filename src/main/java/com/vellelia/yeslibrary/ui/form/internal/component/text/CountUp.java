/*
 * Text component that shows a string value with the rolling animation settings from its meta. Only
 * non-empty values reach the widget. Its type code comes from the meta rather than a fixed
 * constant.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ICountUpImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

/**
 * 滚动TextView
 */

public class CountUp extends BaseTextComponent<MetaCountUp, ICountUpImpl, String> {

    public CountUp(MetaCountUp metaCountUp, IForm form, @Nullable IListComponent parentList) {
        super(metaCountUp, form, parentList);
    }

    @Override
    public int getComponentType() {
        return meta.getControlType();
    }

    @Override
    protected void setImplValue(@NonNull ICountUpImpl impl, String strValue) {
        // Null or empty strings are ignored entirely, so the widget keeps its previous text and
        // rolling settings. The rolling type and line count are reapplied after the text on every
        // non-empty value.
        if (!TextUtils.isEmpty(strValue)) {
            impl.setText(strValue);
            impl.setRollingType(meta.getRollingType());
            impl.setRollingLines(meta.getRollingLines());
        }
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }
}
