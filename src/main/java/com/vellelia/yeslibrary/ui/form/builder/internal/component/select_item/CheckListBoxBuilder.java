/*
 * Builds check-list-box select items and feeds them the CSS attribute sets for their presentation.
 * create picks a pop item for styles 0 and -2 and a tag item for every other style. progress then
 * looks up named attribute maps for the style, and load passes them to whichever kind of item was
 * created. The super call attaches the base builder's behavior first, so view creation and text
 * styling come from there, while this behavior only adds pop or tag styling.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSSelectListItem;
import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItem;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItemPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.BaseSelectItemTag;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.CheckListBoxPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.CheckListBoxTag;

public class
CheckListBoxBuilder
        extends BaseSelectItemBuilder<MetaCheckListBox> {
    @Override
    protected BaseSelectItem create(MetaCheckListBox meta, IForm form, IListComponent parent) {
        // Style 0 yields a pop item whatever the edit type; the edit type only changes which
        // attributes progress loads.
        switch (meta.getStyle()) {
            case 0:
            case -2:
                return new CheckListBoxPop(meta, form, parent);
            default:
                return new CheckListBoxTag(meta, form, parent);
        }

    }

    /*
        下拉框属性加载事件
     */
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaCheckListBox meta, ComponentMetaData<BaseSelectItem<MetaCheckListBox, IComponentImpl>, IComponentImpl> component) throws Exception {
        super.onProcessMetaData(form, parent, meta, component);
        component.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<MetaCheckListBox, IComponentImpl>, IComponentImpl>() {

            // viewInfo, listItem and the two button maps stay null on the tag path, and tagItem
            // stays null on the pop path.
            @Nullable
            private AttrsMap viewInfo;
            @Nullable
            private AttrsMap listItem;

            @Nullable
            private AttrsMap confirmButtonInfo;
            @Nullable
            private AttrsMap cancelButtonInfo;

            @Nullable
            private CSSSelectListItem tagItem;

            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap map) throws Exception {
                MetaCheckListBox meta = (MetaCheckListBox) componentMetaData.getMeta();
                // For style 0 with edit type 2, the sideslip keys are used and cancelButtonInfo is
                // left unset. Any other edit type falls through to the pop keys, so style 0 with
                // edit type 1 is styled exactly like style -2.
                switch (meta.getStyle()) {
                    case 0:
                        if (meta.getEditType() == 2) {
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-sideslip");
                            this.listItem = CSSAttrsHelper.newAttrsMap(form, "check-list-box-item");
                            this.confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-sideslip-confirm-button");
                            break;
                        }
                        // other edit types use the pop style
                    case -2:
                        this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop");
                        this.listItem = CSSAttrsHelper.newAttrsMap(form, "check-list-box-item");
                        this.cancelButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop-cancel-button");
                        this.confirmButtonInfo = CSSAttrsHelper.newAttrsMap(form, "check-list-box-pop-confirm-button");
                        break;
                    case 1:
                    case 2: {
                        AttrsMap tagAttrs = CSSAttrsHelper.newAttrsMap(form, "check-list-box-tag-item");
                        // Tag styles 1 and 2 share one attribute set, which is turned into a
                        // CSSSelectListItem through the app's resource manager with both flags
                        // true.
                        this.tagItem = CSSAttrsHelper.newSelectListItem(componentMetaData.getAppProxy().getResourceManager(), tagAttrs, true, true);
                    }
                    break;
                    // Any other style leaves every field null.
                    default:
                        break;
                }
            }

            @Override
            public void load(ComponentMetaData<BaseSelectItem<MetaCheckListBox, IComponentImpl>, IComponentImpl> componentMetaData, BaseSelectItem<MetaCheckListBox, IComponentImpl> item) {
                // The branch follows the item's class rather than the style, so it matches
                // whatever create returned.
                if (item instanceof BaseSelectItemPop) {
                    ((BaseSelectItemPop) item).setViewInfo(this.viewInfo, this.listItem);
                    // Button attributes are passed only when the control type is 202; other
                    // control types get just the view and list-item maps.
                    if (item.getMetaComp().getControlType() == 202) {
                        ((BaseSelectItemPop) item).setMultiSelectViewInfo(cancelButtonInfo, confirmButtonInfo);
                    }
                } else if (item instanceof BaseSelectItemTag) {
                    ((BaseSelectItemTag) item).setTagInfo(this.tagItem);
                }
            }

            // No view-level styling is added here; the base builder's behavior handles the view.
            @Override
            public void load(ComponentMetaData componentMetaData, IComponentImpl iComponentImpl) {

            }
        });
    }
}
