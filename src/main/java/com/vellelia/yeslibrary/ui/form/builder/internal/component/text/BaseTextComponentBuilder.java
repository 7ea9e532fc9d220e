/*
 * Adds a metadata behavior for every text-style component that works out the text styling and the
 * keyboard flag once, from the CSS attributes and the form. It then copies them onto each
 * component and its view impl. Subclasses supply the default vertical and horizontal gravity that
 * newTextInfo receives. They also register their own behaviors after calling this method.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.util.MetaUtil;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;

public abstract class BaseTextComponentBuilder<C extends BaseTextComponent<M, I, ?>, M extends MetaComponent, I extends ITextViewImpl>
        extends BaseComponentBuilder<C, M, I> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final M metaComponent,
                                     ComponentMetaData<C, I> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        // The anonymous behavior keeps its own textInfo and disableKeyboard. Progress fills them
        // and both load methods read them, so progress must run before either load.
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<C, I>() {

            @Nullable
            private CSSTextInfo textInfo;

            private boolean disableKeyboard;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                // The gravity defaults come from the subclass hooks; for example, CheckBoxBuilder
                // passes CENTER_VERTICAL and START.
                textInfo = CSSAttrsHelper.newTextInfo(attrsMap, BaseTextComponentBuilder.this.getDefaultVGravity(metaData), BaseTextComponentBuilder.this.getDefaultHGravity(metaData));

                disableKeyboard = MetaUtil.isDisableKeyboard(form, metaData.getMeta());
            }

            @Override
            public void load(ComponentMetaData<C, I> metaData, C component) {
                component.setDisableKeyboard(disableKeyboard);
            }

            @Override
            public void load(ComponentMetaData<C, I> metaData, I impl) {
                // textInfo is declared Nullable, so loadTextInfo receives whatever progress
                // produced, null included.
                CSSAttrsHelper.loadTextInfo(impl, textInfo);
                if (disableKeyboard) {
                    // The keyboard flag is applied in two places: it is stored on the component by
                    // the other load, and it is pushed to the impl here only when it is true.
                    impl.disableKeyboard();
                }
            }
        });
    }

    /**
     * Returns the vertical gravity constant that newTextInfo gets as the default for this
     * component type; getDefaultHGravity plays the same role horizontally.
     */
    protected abstract int getDefaultVGravity(ComponentMetaData<C, I> metaData);

    protected abstract int getDefaultHGravity(ComponentMetaData<C, I> metaData);
}
