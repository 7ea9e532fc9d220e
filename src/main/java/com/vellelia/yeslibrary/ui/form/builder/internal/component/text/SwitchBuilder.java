/*
 * Builds switch components from MetaSwitch metadata. Its one behavior creates the view handler in
 * progress and gives it to the Switch on component load. The view load does nothing, so every view
 * setting is made when the handler creates the SwitchImpl. Default alignment is start and
 * vertically centered.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.ISwitchImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.compound.SwitchImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.Switch;

public class SwitchBuilder extends BaseTextComponentBuilder<Switch, MetaSwitch,ISwitchImpl> {
    @Override
    protected Switch create(MetaSwitch meta, IForm form, IListComponent listComponent) {
        return new Switch(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent component, MetaSwitch meta, ComponentMetaData<Switch, ISwitchImpl> metaData) throws Exception {
        super.onProcessMetaData(form, component, meta, metaData);
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Switch, ISwitchImpl>() {
            // Only assigned in progress, so the component load hands over null if progress has not
            // run.
            private IViewHandler<ISwitchImpl, MetaSwitch> viewHandler;

            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap viewAttrs) throws Exception {
                viewHandler = new IViewHandler<ISwitchImpl, MetaSwitch>() {
                    @Override
                    public ISwitchImpl createImpl(Context context, MetaSwitch meta, ComponentMetaData metaData) {
                        // The caption is kept to one line and cut at the end with an ellipsis. In
                        // display-only mode the switch does not take clicks.
                        SwitchImpl switchView = new SwitchImpl(context);
                        switchView.setMaxLines(1);
                        switchView.setEllipsize(TextUtils.TruncateAt.END);
                        switchView.setText(meta.getCaption());
                        if (metaData.isOnlyShow()) {
                            switchView.setClickable(false);
                        }
                        return switchView;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Switch component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, ISwitchImpl componentImpl) {

            }
        });
    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        // START follows the layout direction, so in right-to-left layouts the switch aligns to the
        // right.
        return Gravity.START;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
