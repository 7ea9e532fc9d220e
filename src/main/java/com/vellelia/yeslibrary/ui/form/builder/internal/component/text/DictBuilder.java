/*
 * Builds dictionary components in four variants, chosen by whether the metadata allows
 * multi-selection and whether it is show-only. For editable dicts, the behavior looks up CSS
 * attribute maps for the list item, the pop or sideslip view, and its buttons, using keys picked
 * by selection mode and edit type, then hands them to the component. Show-only dicts leave those
 * maps null, and their view handler creates a plain text view instead of a DictImpl. When the impl
 * is an IDictImpl, its editable flag is then copied from the metadata.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.TextViewImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.DictImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IDictImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.handler.IViewHandler;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.BaseOnlyShowDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.MultiDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.MultiOnlyShowDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.SingleDict;
import com.vellelia.yeslibrary.ui.form.internal.component.select.dict.SingleOnlyShowDict;

public class DictBuilder extends BaseTextComponentBuilder<BaseOnlyShowDict<ITextViewImpl, ?>, MetaDict, ITextViewImpl> {

    @Override
    protected BaseOnlyShowDict create(final MetaDict metaComponent, IForm iForm, IListComponent iListComponent) {
        // Requires the form's ID lookup to already hold metadata under this component's key. The
        // show-only flag is taken from that metadata, not from the MetaDict.
        ComponentMetaData metaData = iForm.getIDLookup().getMetaData(metaComponent.getKey());
        boolean isOnlyShow = metaData.isOnlyShow();

        // For example, multi-selection with show-only gives MultiOnlyShowDict, while single
        // selection that is editable gives SingleDict.
        if (metaComponent.isAllowMultiSelection()) {
            if (isOnlyShow) {
                return new MultiOnlyShowDict(metaComponent, iForm, iListComponent);
            } else {
                return new MultiDict(metaComponent, iForm, iListComponent);
            }
        } else {
            if (isOnlyShow) {
                return new SingleOnlyShowDict(metaComponent, iForm, iListComponent);
            } else {
                return new SingleDict(metaComponent, iForm, iListComponent);
            }
        }


    }

    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaDict metaComponent,
                                     ComponentMetaData<BaseOnlyShowDict<ITextViewImpl, ?>, ITextViewImpl> metaData) throws Exception {
        super.onProcessMetaData(form, parent, metaComponent, metaData);

        metaData.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseOnlyShowDict<ITextViewImpl, ?>, ITextViewImpl>() {

            // The six attribute maps stay null for show-only dicts, because progress fills them
            // only when isOnlyShow is false. Any map not chosen by the mode below also stays null.
            private IViewHandler<ITextViewImpl, MetaDict> viewHandler;

            @Nullable
            private AttrsMap cancelButtonInfo;

            @Nullable
            private AttrsMap confirmButtonInfo;

            @Nullable
            private AttrsMap textEditorInfo;

            @Nullable
            private AttrsMap clearButtonInfo;

            @Nullable
            private AttrsMap viewInfo;

            @Nullable
            private AttrsMap listItem;

            @Override
            public void progress(ComponentMetaData metaData, final IForm form, AttrsMap attrsMap) throws Exception {
                viewHandler = new IViewHandler<ITextViewImpl, MetaDict>() {
                    @Override
                    public ITextViewImpl createImpl(Context context, MetaDict metaComponent, ComponentMetaData metaData) {
                        ITextViewImpl impl;

                        // Mirrors the show-only check in create: show-only metadata gets a plain
                        // TextViewImpl, and anything else gets a DictImpl.
                        if (metaData.isOnlyShow()) {
                            impl = new TextViewImpl(context);
                        } else {
                            impl = new DictImpl(context);
                        }

                        return impl;
                    }
                };

                MetaDict metaDict = (MetaDict) metaData.getMeta();

                // Multi-selection uses keys with the multi-dict- prefix and single selection uses
                // the dict- prefix. An edit type of 2 picks the sideslip keys, and any other value
                // picks the pop keys.
                if (!metaData.isOnlyShow()) {
                    if (metaDict.isAllowMultiSelection()) {
                        listItem = CSSAttrsHelper.newAttrsMap(form, "multi-dict-item");
                        // With multi-selection, edit type 2 fills all six maps, while any other
                        // edit type leaves textEditorInfo and clearButtonInfo null.
                        if (metaDict.getEditType() == 2) {
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip");
                            cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-cancel-button");
                            confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-confirm-button");
                            textEditorInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-text-editor");
                            clearButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-sideslip-clear-button");
                        } else {
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop");
                            cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop-cancel-button");
                            confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "multi-dict-pop-confirm-button");
                        }
                    } else {
                        listItem = CSSAttrsHelper.newAttrsMap(form, "dict-item");
                        // With single selection, edit type 2 fills every map except
                        // confirmButtonInfo, while any other edit type fills only listItem and
                        // viewInfo.
                        if (metaDict.getEditType() == 2) {
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip");
                            cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-cancel-button");
                            textEditorInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-text-editor");
                            clearButtonInfo = CSSAttrsHelper.newAttrsMap(form, "dict-sideslip-clear-button");
                        } else {
                            viewInfo = CSSAttrsHelper.newAttrsMap(form, "dict-pop");
                        }
                    }
                }
            }

            @Override
            public void load(ComponentMetaData<BaseOnlyShowDict<ITextViewImpl, ?>, ITextViewImpl> metaData, BaseOnlyShowDict<ITextViewImpl, ?> component) {
                component.setViewHandler(viewHandler);

                // Only BaseDict components receive the attribute maps, in the order view, list
                // item, cancel, confirm, text editor, clear. Other components get just the view
                // handler.
                if (component instanceof BaseDict) {
                    ((BaseDict) component).setViewInfo(viewInfo, listItem, cancelButtonInfo,
                            confirmButtonInfo, textEditorInfo, clearButtonInfo);
                }
            }

            @Override
            public void load(ComponentMetaData metaData, ITextViewImpl impl) {
                // Impls that are not IDictImpl are left unchanged. For an IDictImpl, the editable
                // flag comes from the metadata rather than from the show-only state.
                if (impl instanceof IDictImpl) {
                    MetaDict metaDict = (MetaDict) metaData.getMeta();
                    IDictImpl dictImpl = (IDictImpl) impl;
                    dictImpl.setEditable(metaDict.isEditable());
                }
            }
        });
    }

    /**
     * Text is aligned to the leading edge and centered vertically.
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
