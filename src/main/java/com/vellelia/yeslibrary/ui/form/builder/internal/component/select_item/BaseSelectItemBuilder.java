/*
 * Shared base for drop-down style select builders. For each component it attaches one metadata
 * behavior that turns the control's style into a choice of view and its styling. During progress
 * the behavior reads the style, prepares text styling for styles 0 and -2, rewrites the prompt
 * text and builds a view handler. The first load hands that handler to the select item, and the
 * second load styles whichever view the handler produced. Both loads read fields assigned in
 * progress, so progress has to run first. Subclasses call super.onProcessMetaData and then add
 * their own behavior for style-specific attributes.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.IMetaDownPull;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.form.builder.internal.component.BaseComponentBuilder;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.GridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IFlexboxLayoutImpl;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IGridLayoutImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;

/**
 * 文件名: BaseSelectItemBuilder.java
 * 描    述: 下拉框建造者基类
 */

/* package */ abstract class
BaseSelectItemBuilder<M extends MetaComponent & IMetaDownPull>
        extends BaseComponentBuilder<BaseSelectItem<M, IComponentImpl>, M, IComponentImpl> {

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final M meta, ComponentMetaData<BaseSelectItem<M, IComponentImpl>, IComponentImpl> component) throws Exception {
        super.onProcessMetaData(form, parent, meta, component);
        // Each call creates a fresh anonymous behavior, so textInfo and viewHandler belong to one
        // component and are never shared between components built by this builder.
        component.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<M, IComponentImpl>, IComponentImpl>() {
            // Stays null unless the style is 0 or -2, and it is only read back when the created
            // view is a text view.
            @Nullable
            private CSSTextInfo textInfo;
            private IViewHandler<IComponentImpl, M> viewHandler;

            public void progress(ComponentMetaData mComponent, IForm form, AttrsMap map) throws Exception {
                M meta = (M) mComponent.getMeta();
                IMetaDownPull downPull = (IMetaDownPull) meta;
                // Styles 0 and -2 are the ones createImpl renders as a text view, so only they get
                // text styling prepared here.
                if (downPull.getStyle() == 0 || downPull.getStyle() == -2) {
                    this.textInfo = CSSAttrsHelper.newTextInfo(map, 16, 8388611);
                }
                // The prompt is rewritten on the meta object before the handler is built. The hint
                // set later in newTextViewImpl is therefore the value ViewI18NUtil.checkString
                // returns for the form, "Prompt", the component key and the current prompt.
                downPull.setPromptText(ViewI18NUtil.checkString(form, "Prompt", meta.getKey(), downPull.getPromptText()));
                viewHandler = new IViewHandler<IComponentImpl, M>() {

                    //下拉框添加
                    @Override
                    public IComponentImpl createImpl(Context context, final M component, ComponentMetaData componentMetaData) {
                        final IMetaDownPull downPull = (IMetaDownPull) component;
                        // The style picks the view. Values 0, -2 and any unlisted value give a
                        // text view, 1 gives a flexbox and 2 gives a grid whose column count comes
                        // from the meta, so style 2 with a column count of 3 yields a three-column
                        // grid.
                        switch (downPull.getStyle()) {
                            case -2:
                            case 0:
                                return this.newTextViewImpl(context, component, componentMetaData);
                            case 1: {
                                IFlexboxLayoutImpl flexboxLayoutImpl = new FlexboxLayoutImpl(context);
                                flexboxLayoutImpl.setFlexWrap(1);
                                return flexboxLayoutImpl;
                            }
                            case 2:
                                IGridLayoutImpl gridLayout = new GridLayoutImpl(context);
                                gridLayout.setColumnCount(downPull.getColumnCount());
                                return gridLayout;
                            default:
                                return this.newTextViewImpl(context, component, componentMetaData);
                        }
                    }

                    private ITextViewImpl newTextViewImpl(Context context, M component, ComponentMetaData componentMetaData) {
                        ITextViewImpl view;
                        // Display-only components get a bare TextViewImpl. Editable ones inflate
                        // component_select_items, whose root must implement ITextViewImpl or the
                        // cast throws ClassCastException.
                        if (componentMetaData.isOnlyShow()) {
                            view = new TextViewImpl(context);
                        } else {
                            view = (ITextViewImpl) View.inflate(context, R.layout.component_select_items, null);
                        }
                        IMetaDownPull downPull = (IMetaDownPull) component;
                        view.setHint(downPull.getPromptText());
                        return view;
                    }
                };
            }


            @Override
            public void load(ComponentMetaData<BaseSelectItem<M, IComponentImpl>, IComponentImpl> data, BaseSelectItem<M, IComponentImpl> item) {
                // Passes on the handler built in progress. If progress has not run, viewHandler is
                // still null and null is what the item receives.
                item.setViewHandler(viewHandler);
            }

            @Override
            public void load(ComponentMetaData componentMetaData, IComponentImpl iComponentImpl) {
                // Flexbox and grid views skip text styling, so only text-view implementations
                // receive the textInfo computed in progress.
                if (iComponentImpl instanceof ITextViewImpl) {
                    CSSAttrsHelper.loadTextInfo((ITextViewImpl) iComponentImpl, this.textInfo);
                }
                // Display-only components are made non-clickable after any text styling has been
                // applied.
                if (componentMetaData.isOnlyShow()) {
                    iComponentImpl.setClickable(false);
                }
            }
        });
    }
}
