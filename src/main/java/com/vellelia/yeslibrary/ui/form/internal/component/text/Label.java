/*
 * Display-only text component. It shows its string value, falls back to the meta caption when the
 * value is null, and turns escaped line breaks into real ones. Badge calls are forwarded to the
 * bound widget.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

/**
 * Label
 */
public class Label extends BaseTextComponent<MetaLabel, ITextViewImpl, String> {

    public Label(MetaLabel metaLabel, IForm form, @Nullable IListComponent parentList) {
        super(metaLabel, form, parentList);
    }

    @Override
    protected IUnitData<String> createUnitData() {
        return new UnitDataString();
    }

    @Override
    protected void setImplValue(@NonNull ITextViewImpl iTextViewImpl, String strValue) {
        if (strValue == null) {
            strValue = meta.getCaption();
        }
        // 将字面的"\n"转换为换行符
        if (!TextUtils.isEmpty(strValue)) {
            // Example: the value a\nb written with a real backslash shows as two lines, "a" and
            // "b". Null and empty values skip this check.
            if (strValue.contains("\\n")) {
                strValue = strValue.replace("\\n", "\n");
            }
        }
        iTextViewImpl.setText(strValue);
    }

    @Override
    protected void onBindImpl(@NonNull ITextViewImpl impl) {
        // Adds nothing to the base binding; unlike the other text components, no click or change
        // listener is attached.
        super.onBindImpl(impl);
    }

    @Override
    public void addBadgeView(int badgeNumber) {
        // With no bound impl, the badge is dropped, not remembered for a later bind.
        ITextViewImpl impl = getImpl();
        if (impl != null) {
            impl.addBadge(badgeNumber);
        }
    }

    @Override
    public void removeBadgeView() {
        // Like addBadgeView, this is a no-op while unbound.
        ITextViewImpl impl = getImpl();
        if (impl != null) {
            impl.removeBadge();
        }
    }

    @Override
    public int getComponentType() {
        return 209;
    }


}
