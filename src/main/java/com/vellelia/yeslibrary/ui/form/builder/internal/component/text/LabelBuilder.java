/*
 * Builds label components from MetaLabel metadata. After the parent's processing it registers two
 * behaviors. The first is an icon behavior fed from the meta's icon. The second builds a view
 * handler in its progress step that creates the text view, gives that handler to the Label on
 * component load, and on view load sets the ellipsize mode from the line break mode. The handler
 * is only assigned in progress, so the component load passes null to the Label if progress has not
 * run first. Default alignment is start horizontally and centered vertically.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.view.Gravity;

import com.vellelia.yeslibrary.common.def.LabelLineBreakType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.behavior.IconMetaDataBehavior;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.MarqueeTextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.text.Label;

public class LabelBuilder extends BaseTextComponentBuilder<Label, MetaLabel, ITextViewImpl> {

    @Override
    protected Label create(MetaLabel meta, IForm form, IListComponent listComponent) {
        return new Label(meta, form, listComponent);
    }

    @Override
    protected void onProcessMetaData(final IForm form, MetaComponent component, final MetaLabel meta, ComponentMetaData<Label, ITextViewImpl> metaData) throws Exception {
        super.onProcessMetaData(form, component, meta, metaData);
        //icon
        metaData.addMetaDataBehavior(new IconMetaDataBehavior<Label, ITextViewImpl>(meta.getIcon()));
        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<Label, ITextViewImpl>() {
            // Assigned in progress and read by the component load below; it stays null until
            // progress runs.
            private IViewHandler<ITextViewImpl, MetaLabel> viewHandler;
            @Override
            public void progress(ComponentMetaData metaData, IForm form, AttrsMap viewAttrs) throws Exception {
                viewHandler = new IViewHandler<ITextViewImpl, MetaLabel>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaLabel meta, ComponentMetaData metaData) {
                        ITextViewImpl label;
                        // line break mode 4 scrolls the text as a marquee
                        if (meta.getLineBreakMode() == 4) {
                            label = new MarqueeTextViewImpl(context);
                        } else {
                            label = new TextViewImpl(context);
                        }
                        // Single-line takes priority over a line limit. A max line count of zero
                        // or less is not applied, so the view keeps its own default in that case.
                        if (meta.isSingleLine()) {
                            label.setSingleLine(true);
                        } else {
                            int maxLines = meta.getMaxLines();
                            if (maxLines > 0) {
                                label.setMaxLines(maxLines);
                            }
                        }
                        return label;
                    }
                };
            }

            @Override
            public void load(ComponentMetaData metaData, Label component) {
                component.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData metaData, ITextViewImpl componentImpl) {
                // Uses the meta captured from onProcessMetaData, not the one carried by metaData.
                // The same line break mode that picked the marquee view also picks the TruncateAt
                // value here.
                componentImpl.setEllipsize(LabelLineBreakType.getTruncateAt(meta.getLineBreakMode()));
            }
        });

    }

    @Override
    protected int getDefaultHGravity(ComponentMetaData metaData) {
        // START follows the layout direction, so in right-to-left layouts the text aligns to the
        // right.
        return Gravity.START;
    }

    @Override
    protected int getDefaultVGravity(ComponentMetaData metaData) {
        return Gravity.CENTER_VERTICAL;
    }
}
