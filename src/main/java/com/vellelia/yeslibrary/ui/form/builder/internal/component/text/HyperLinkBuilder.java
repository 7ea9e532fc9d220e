/*
 * Builds hyperlink components as plain text views. The behavior installs a view handler that
 * creates a TextViewImpl, sets its caption, and colors its text with the hyperlink_text color
 * state list. Text styling and keyboard handling come from the base builder, and by default the
 * text is centered both ways.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.HyperLink;

public class HyperLinkBuilder extends BaseTextComponentBuilder<HyperLink, MetaHyperLink, ITextViewImpl> {

    @Override
    protected HyperLink create(MetaHyperLink metaComponent, IForm iForm, IListComponent iListComponent) {
        return new HyperLink(metaComponent, iForm, iListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, MetaHyperLink metaComponent,
                                     ComponentMetaData<HyperLink, ITextViewImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<HyperLink, ITextViewImpl>() {

            // Assigned in progress, so load must follow progress or the component receives null.
            private IViewHandler<ITextViewImpl, MetaHyperLink> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITextViewImpl, MetaHyperLink>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaHyperLink metaComponent, ComponentMetaData metaData) {
                        ITextViewImpl impl = new TextViewImpl(context);

                        // The caption is copied into the view once, when the view is created.
                        impl.setText(metaComponent.getCaption());

                        // A color state list lets the text color change with the view's state, as
                        // defined in the hyperlink_text resource. ContextCompat resolves it the
                        // same way across API levels.
                        ColorStateList colorStateList = ContextCompat.getColorStateList(context, R.color.hyperlink_text);
                        impl.setTextColor(colorStateList);

                        return impl;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, HyperLink component) {
                component.setViewHandler(viewHandler);
            }

            // All view setup happens in createImpl and in the base builder's behavior, so nothing
            // is added here.
            @Override
            public void load(ComponentMetaData metaData, ITextViewImpl impl) {

            }
        });
    }

    /**
     * The horizontal default here and the vertical default below center the text both ways.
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
