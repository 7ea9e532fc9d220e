/*
 * Builds radio button components from MetaRadioButton metadata, and can replace the standard radio
 * mark with an icon drawn from CSS attributes. One added behavior does the work in three steps.
 * Progress creates the view handler and resolves the button drawable from the view attributes, the
 * component load gives the handler to the RadioButton, and the view load hides the stock mark and
 * places the icon. The drawable is kept in a field, so the handler reads whatever progress last
 * stored when it creates a view. Default alignment is start and vertically centered.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.vellelia.yeslibrary.app.ResourceManager;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaRadioButton;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.IRadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.RadioButtonImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.RadioButton;

public class RadioButtonBuilder extends BaseTextComponentBuilder<RadioButton, MetaRadioButton,IRadioButtonImpl> {
    @Override
    protected RadioButton create(MetaRadioButton meta, IForm form, IListComponent listComponent) {
        return new RadioButton(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent component, MetaRadioButton meta, ComponentMetaData<RadioButton, IRadioButtonImpl> metaData) throws Exception {
        super.onProcessMetaData(form, component, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<RadioButton, IRadioButtonImpl>() {
            @Nullable
            private Drawable buttonIcon;
            private IViewHandler<IRadioButtonImpl, MetaRadioButton> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap viewAttrs) throws Exception {
                viewHandler = new IViewHandler<IRadioButtonImpl, MetaRadioButton>() {
                    @Override
                    public IRadioButtonImpl createImpl(Context context, MetaRadioButton meta, ComponentMetaData metaData) {
                        IRadioButtonImpl radioButton = new RadioButtonImpl(context);
                        radioButton.setSingleLine(true);
                        radioButton.setText(meta.getCaption());
                        // In display-only mode the button still shows its checked state but does
                        // not take taps.
                        if (metaData.isOnlyShow()) {
                            radioButton.setClickable(false);
                        }
                        // The field is read at creation time rather than captured, so the handler
                        // still sees the drawable that progress resolves after building it. When
                        // an icon is present, the default background is removed as well.
                        if (buttonIcon != null) {
                            radioButton.setBackgroundDrawable(null);
                        }
                        return radioButton;
                    }
                };
                // The drawable is resolved through the app's resource manager from the same view
                // attributes passed to progress.
                ResourceManager resourceManager = metaData.getAppProxy().getResourceManager();
                buttonIcon = CSSAttrsHelper.newButtonDrawable(resourceManager,viewAttrs);
            }

            @Override
            public void load(ComponentMetaData metaData, RadioButton component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, IRadioButtonImpl componentImpl) {
                if (buttonIcon != null) {
                    // On API 19 and below a fully transparent ColorDrawable (color 0) replaces the
                    // mark; later versions are given null.
                    if (Build.VERSION.SDK_INT <= 19) {
                        componentImpl.setButtonDrawable(new ColorDrawable(0));
                    } else {
                        componentImpl.setButtonDrawable(null);
                    }
                    MetaComponent component = metaData.getMeta();
                    // The meta's icon location is handed to ComponentHelper together with the
                    // drawable to decide where the icon is placed on the view.
                    int iconLocation = ((MetaRadioButton)component).getIconLocation();
                    ComponentHelper.setIconByLocation(componentImpl, buttonIcon, iconLocation);
                }
            }
        });
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        return Gravity.START;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
