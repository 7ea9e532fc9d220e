/*
 * Builds date picker components. Once per metadata, its behavior resolves a SimpleDateFormat from
 * the metadata's pattern or a default, and localizes the prompt text. It also installs a view
 * handler that makes a plain text view for show-only use or an inflated select view otherwise.
 * Each loaded DatePicker gets both the handler and the one shared format instance.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DatePickerBuilder extends BaseTextComponentBuilder<DatePicker, MetaDatePicker, ITextViewImpl> {

    /**
     * This is the fallback pattern when the metadata gives none and isOnlyDate is false.
     * DEFAULT_ONLY_DATE_FORMAT is used instead when isOnlyDate is true.
     */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DEFAULT_ONLY_DATE_FORMAT = "yyyy-MM-dd";

    @Override
    protected DatePicker create(MetaDatePicker metaComponent, IForm iForm, IListComponent iListComponent) {
        return new DatePicker(metaComponent, iForm, iListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaDatePicker metaComponent,
                                     ComponentMetaData<DatePicker, ITextViewImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<DatePicker, ITextViewImpl>() {

            private IViewHandler<ITextViewImpl, MetaDatePicker> viewHandler;

            // Built once in progress and passed to every DatePicker loaded from this metadata.
            private SimpleDateFormat format;

            @Override
            public void progress(ComponentMetaData metaData, final IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITextViewImpl, MetaDatePicker>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaDatePicker metaComponent, ComponentMetaData metaData) {
                        ITextViewImpl impl;

                        // Show-only pickers get a plain TextViewImpl. Editable ones inflate
                        // component_select_items, whose root view must implement ITextViewImpl for
                        // the cast to hold.
                        if (metaData.isOnlyShow()) {
                            impl = new TextViewImpl(context);
                        } else {
                            impl = (ITextViewImpl) View.inflate(context, R.layout.component_select_items, null);
                        }

                        // The handler only exists once progress has finished, so any call here
                        // comes after the prompt rewrite at the end of progress.
                        impl.setHint(metaComponent.getPromptText());
                        impl.setSingleLine();

                        return impl;
                    }
                };


                MetaDatePicker metaDatePicker = (MetaDatePicker) metaData.getMeta();

                String dateFormat = metaDatePicker.getDateFormat();
                // A null or empty pattern picks a default. For example, an empty pattern with
                // isOnlyDate true gives "yyyy-MM-dd", and with isOnlyDate false gives "yyyy-MM-dd
                // HH:mm:ss".
                if (TextUtils.isEmpty(dateFormat)) {
                    if (metaDatePicker.isOnlyDate()) {
                        dateFormat = DEFAULT_ONLY_DATE_FORMAT;
                    } else {
                        dateFormat = DEFAULT_FORMAT;
                    }
                }

                // The locale is the device default at the moment progress runs. A pattern that
                // SimpleDateFormat rejects throws IllegalArgumentException out of progress.
                format = new SimpleDateFormat(dateFormat, Locale.getDefault());

                // i18n相关
                metaDatePicker.setPromptText(ViewI18NUtil.checkString(form, "Prompt", metaDatePicker.getKey(), metaDatePicker.getPromptText()));
            }

            @Override
            public void load(ComponentMetaData metaData, DatePicker component) {
                component.setViewHandler(viewHandler);
                // Every component loaded from this metadata shares the same format object.
                component.setFormat(format);
            }

            @Override
            public void load(ComponentMetaData metaData, ITextViewImpl impl) {

            }
        });
    }

    /**
     * Text is centered horizontally by default and, through the other hook, vertically as well.
     */
    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
