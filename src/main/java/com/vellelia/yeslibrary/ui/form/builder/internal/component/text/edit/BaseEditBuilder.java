/*
 * Shared metadata step for text editors. A single behaviour prepares values once in progress and
 * applies them in its two load calls. Progress localises the prompt and embedded text, resolves
 * the leading icon and embedded-text colour for editable views, builds the input filter array, and
 * builds the embedded-text style from CSS attributes under the tag returned by getEmbedCSSTag.
 * Load marks the component for the enter-key event and pushes hint, embed text, icon, IME options
 * and filters onto the view; display-only views get only IME options and filters.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.compat.InvalidCharsFilter;
import com.vellelia.yeslibrary.compat.LowerInputFilter;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.text.BaseTextComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.edit.BaseEdit;

import java.util.ArrayList;

abstract class BaseEditBuilder<C extends BaseEdit<M>, M extends MetaTextEditor> extends BaseTextComponentBuilder<C, M, ITextEditorImpl> {


    /**
     * Subclasses override this to name the CSS tag whose attributes style the embedded text; the
     * default null is passed unchanged to CSSAttrsHelper.newAttrsMap.
     */
    protected String getEmbedCSSTag() {
        return null;
    }

    @Override
    protected void onProcessMetaData(IForm mForm, MetaComponent metaComponent, M meta, final ComponentMetaData<C, ITextEditorImpl> componentMetaData)
            throws Exception {
        super.onProcessMetaData(mForm, metaComponent, meta, componentMetaData);

        componentMetaData.addMetaDataBehavior(new ComponentMetaDataBehavior<C, ITextEditorImpl>() {
            private Drawable preIcon;
            private boolean hasKeyEnterEvent;
            private InputFilter[] filters;
            private CSSTextInfo cssTextInfo;

            @Nullable
            private Integer embedTextColor;

            @Override
            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap attrsMap) throws Exception {
                M meta = (M) componentMetaData.getMeta();
                // The localised strings are written back into the metadata, so the load step below
                // reads the translated prompt and embed text.
                meta.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), meta.getPromptText()));
                meta.setEmbedText(ViewI18NUtil.checkString(form, "Embed", meta.getKey(), meta.getEmbedText()));
                // Display-only views never show an icon or embedded text, so neither is resolved
                // for them. embedTextColor then stays null and no embed colour is applied.
                if (!componentMetaData.isOnlyShow()) {
                    preIcon = AppProxyHelper.getDrawable(componentMetaData.getAppProxy(), meta.getPreIcon());
                    if (!TextUtils.isEmpty(meta.getEmbedText())) {
                        embedTextColor = ViewAttrsUtils.parseColor(meta.getEmbedTextColor());
                    }
                }
                this.initInputFilters(meta);
                // True only for editable views whose key-enter value is non-null and non-empty.
                hasKeyEnterEvent = (!componentMetaData.isOnlyShow()) && (meta.getKeyEnter() != null && !meta.getKeyEnter().isEmpty());

                // The embed text style is built even for display-only views or empty embed text,
                // but load applies it only when embed text is present.
                AttrsMap embedAttrs = CSSAttrsHelper.newAttrsMap(form, BaseEditBuilder.this.getEmbedCSSTag());
                this.cssTextInfo = CSSAttrsHelper.newTextInfo(embedAttrs, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);

            }

            @Override
            public void load(ComponentMetaData<C, ITextEditorImpl> componentMetaData, C component) {
                component.setHasKeyEnterEvent(hasKeyEnterEvent);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, ITextEditorImpl impl) {
                M meta = (M) componentMetaData.getMeta();
                if (!componentMetaData.isOnlyShow()) {
                    impl.setHint(meta.getPromptText());
                    impl.setSelectAllOnFocus(meta.isSelectOnFocus());
                    impl.setEmbedText(meta.getEmbedText());
                    // Style, colour and size are applied only when there is embed text; a size of
                    // 0 or less leaves the view's own size.
                    if (!TextUtils.isEmpty(meta.getEmbedText())) {
                        CSSAttrsHelper.loadTextInfo(impl.getEmbedTextTv(), cssTextInfo);
                        if (embedTextColor != null) {
                            impl.setEmbedColor(embedTextColor);
                        }
                        if (meta.getEmbedTextSize() > 0) {
                            impl.setEmbedSize(meta.getEmbedTextSize());
                        }
                    }
                    if (preIcon != null) {
                        impl.setLeftIcon(preIcon);
                    }
                }

                // A negative value means no IME option is configured, and the view keeps its own
                // setting.
                int imeOptions = meta.getImeOptions();
                if (imeOptions >= 0) {
                    impl.setImeOptions(imeOptions);
                }
                // Always called, replacing the view's filters; an empty array leaves the editor
                // with none.
                impl.setFilters(filters);
            }

            // Filters are added in this order: length limit, invalid characters, then case. For
            // example, max length 10, non-empty invalid chars and case type 2 yield three filters,
            // while max length 0, empty invalid chars and case type 0 yield an empty array.
            private void initInputFilters(M meta) {
                ArrayList<InputFilter> filterList = new ArrayList<InputFilter>();

                int length = meta.getMaxLength();
                if (length > 0) {
                    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(length);
                    filterList.add(filter);
                }
                String invalidChars = meta.getInvalidChars();
                if (!TextUtils.isEmpty(invalidChars)) {
                    InvalidCharsFilter filter = new InvalidCharsFilter(invalidChars);
                    filterList.add(filter);
                }

                // Case type 1 lower-cases input and 2 upper-cases it; any other value adds no case
                // filter.
                switch (meta.getCaseType()) {
                    case 1: {
                        LowerInputFilter filter = new LowerInputFilter();
                        filterList.add(filter);
                    }
                    break;
                    case 2: {
                        InputFilter.AllCaps filter = new InputFilter.AllCaps();
                        filterList.add(filter);
                    }
                    break;
                }

                filters = new InputFilter[filterList.size()];
                filterList.toArray(filters);
            }
        });
    }
}
