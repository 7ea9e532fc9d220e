/*
 * Builds check box components on top of the base text behavior, which is registered first. Its own
 * behavior creates a view handler that makes each single-line CheckBoxImpl showing the caption. It
 * also loads an optional button icon from the CSS attributes. When an icon is present, the impl's
 * standard button and background are removed and the icon is placed at the location named in the
 * metadata.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.CheckBoxImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ICheckBoxImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.CheckBox;

public class CheckBoxBuilder extends BaseTextComponentBuilder<CheckBox, MetaCheckBox, ICheckBoxImpl> {

    @Override
    protected CheckBox create(MetaCheckBox metaComponent, IForm iForm, IListComponent iListComponent) {
        return new CheckBox(metaComponent, iForm, iListComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaCheckBox metaComponent,
                                     ComponentMetaData<CheckBox, ICheckBoxImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<CheckBox, ICheckBoxImpl>() {

            // Both fields are set in progress and read later by the load methods and by
            // createImpl.
            private IViewHandler<ICheckBoxImpl, MetaCheckBox> viewHandler;

            @Nullable
            private Drawable buttonIcon;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap attrsMap) throws Exception {
                // The handler is built before buttonIcon is assigned below. createImpl reads the
                // field only when it runs, so it sees the value that progress stored.
                viewHandler = new IViewHandler<ICheckBoxImpl, MetaCheckBox>() {
                    @Override
                    public ICheckBoxImpl createImpl(Context context, MetaCheckBox metaComponent, ComponentMetaData metaData) {
                        ICheckBoxImpl impl = new CheckBoxImpl(context);

                        impl.setSingleLine();
                        impl.setText(metaComponent.getCaption());
                        // Show-only check boxes are made non-clickable, so taps do not toggle
                        // them.
                        if (metaData.isOnlyShow()) {
                            impl.setClickable(false);
                        }

                        // With a custom icon the default background is dropped at creation; the
                        // standard button is removed separately in load.
                        if (buttonIcon != null) {
                            impl.setBackgroundDrawable(null);
                        }

                        return impl;
                    }
                };

                // buttonIcon stays null when newButtonDrawable yields nothing, and then load
                // leaves the impl's standard button in place.
                buttonIcon = CSSAttrsHelper.newButtonDrawable(metaData.getAppProxy().getResourceManager(), attrsMap);
            }

            @Override
            public void load(ComponentMetaData metaData, CheckBox component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, ICheckBoxImpl impl) {
                if (buttonIcon != null) {
                    // On API levels up to KITKAT the standard button is replaced with a
                    // transparent ColorDrawable; later levels clear it with null.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                        impl.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } else {
                        impl.setButtonDrawable(null);
                    }

                    MetaCheckBox meta = (MetaCheckBox) metaData.getMeta();
                    // When there is parent metadata, each impl gets a clone of the icon rather
                    // than the single instance this behavior holds. One Drawable object carries
                    // one set of bounds and one callback, so sharing it would tie several views to
                    // it.
                    ComponentHelper.setIconByLocation(impl,
                            (metaData.getParentMetaData() == null ? buttonIcon : ViewAttrsUtils.cloneDrawable(buttonIcon)),
                            meta.getIconLocation());
                }
            }
        });
    }

    /**
     * Caption text starts at the leading edge and is centered vertically.
     */
    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.START;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
