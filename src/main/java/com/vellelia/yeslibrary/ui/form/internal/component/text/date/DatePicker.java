/*
 * Date-field form component that shows a Date as text through an assigned SimpleDateFormat and
 * opens a selection popup when tapped. Incoming values are converted to Date and, for date-only
 * metadata, cut to midnight. The click listener is attached on bind and cleared on unbind, except
 * for display-only fields. setFormat must be called before a non-null value is shown.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.vellelia.yeslibrary.app.AppInterface;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.XClickUtil;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePicker extends BaseTextComponent<MetaDatePicker, ITextViewImpl, Date> implements View.OnClickListener, ISelectPop,IPromptTextComponent {
    /**
     * Stays null until setFormat is called; setImplValue is the only reader.
     */
    private SimpleDateFormat format;

    public DatePicker(MetaDatePicker metaComp, IForm iForm, @Nullable IListComponent parentComp) {
        super(metaComp, iForm, parentComp);
    }

    @Override
    protected IUnitData<Date> createUnitData() {
        return new UnitDataDate();
    }

    @Override
    protected void onBindImpl(@NonNull ITextViewImpl impl) {
        super.onBindImpl(impl);
        // Display-only fields get no listener, so tapping them never opens the picker.
        if (!this.componentMetaData.isOnlyShow()) {
            impl.setOnClickListener(this);
        }
    }

    @Override
    protected void onUnBindImpl(@NonNull ITextViewImpl impl) {
        super.onUnBindImpl(impl);
        // Mirrors the bind-time check, so only a listener this component attached is cleared.
        if (!this.componentMetaData.isOnlyShow()) {
            impl.setOnClickListener(null);
        }
    }

    @Override
    protected void setImplValue(@NonNull ITextViewImpl impl, Date value) {
        // A null value clears the text; a non-null one needs the format to have been set.
        impl.setText(value == null ? null : format.format(value));
    }

    @Override
    protected Date dataConvert(Object paramObject){
    	Date date = TypeConvertor.toDate(paramObject);
    	// Truncates in the default time zone, e.g. 14:35:20.123 on some day becomes 00:00:00.000
    	// of that same day; a null conversion result passes through unchanged.
    	if(meta.isOnlyDate()&&date!=null){
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTime(date);
    		calendar.set(Calendar.HOUR_OF_DAY, 0);
    		calendar.set(Calendar.MINUTE, 0);
    		calendar.set(Calendar.SECOND, 0);
    		calendar.set(Calendar.MILLISECOND, 0);
    		date = calendar.getTime();
    	}
    	return date;
    }
    
    @Override
    public void onClick(View v) {
        // Ignore clicks that follow the previous one within the configured single-click interval
        if (v == null || !XClickUtil.isFastDoubleClick(v, AppInterface.getSingleClickInterval(v.getContext()))) {
            // A null view skips the double-click check and reaches showSelect, which returns at
            // once.
            showSelect(v);
        }
    }

    @Override
    public void showSelect(View anchorView) {
        if (anchorView == null) {
            return;
        }
        Bundle bundle = PopFragmentProxyHelper.newBundle(this.form.getId(), getKey(), this.getRowIndex());
        String promptText = meta.getPromptText();
        // Uses the prompt text as the popup caption, falling back to the meta caption when the
        // prompt is null or empty.
        String caption = TextUtils.isEmpty(promptText) ? meta.getCaption() : promptText;
        PopFragmentProxyHelper.showPopFragment(0, meta.getEditType(), this.form, bundle, caption);
    }

    public void setFormat(SimpleDateFormat format) {
        this.format = format;
    }

    @Override
    public int getComponentType() {
        return 205;
    }
}
