/*
 * Builds combo-box select items and supplies the CSS attribute sets they are drawn with. create
 * returns a pop item for styles 0 and -2 and a tag item otherwise. progress loads the attribute
 * maps that fit the style, and load hands them to the pop or tag item. The base builder's
 * behavior, attached by the super call, takes care of the view and its text styling.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.select_item;

import android.support.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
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
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.ComboBoxPop;
import com.vellelia.yeslibrary.ui.form.internal.component.select.item.ComboBoxTag;

public class
ComboBoxBuilder
        extends BaseSelectItemBuilder<MetaComboBox> {

    @Override
    protected BaseSelectItem create(MetaComboBox component, IForm form, IListComponent parent) {
        // Style 0 yields a pop item for every edit type; edit type only matters to progress.
        switch (component.getStyle()) {
            case 0:
            case -2:
                return new ComboBoxPop(component, form, parent);
            default:
                return new ComboBoxTag(component, form, parent);
        }

    }

    /*
        下拉框属性加载事件
     */
    @Override
    protected void onProcessMetaData(IForm form, MetaComponent parent, final MetaComboBox meta, ComponentMetaData<BaseSelectItem<MetaComboBox, IComponentImpl>, IComponentImpl> component) throws Exception {
        super.onProcessMetaData(form, parent, meta, component);
        component.addMetaDataBehavior(new ComponentMetaDataBehavior<BaseSelectItem<MetaComboBox, IComponentImpl>, IComponentImpl>() {

            // viewInfo and listItem are filled only on the pop or sideslip path, and tagItem only
            // on the tag path, so the unused ones stay null.
            @Nullable
            private AttrsMap viewInfo;
            @Nullable
            private AttrsMap listItem;

            @Nullable
            private CSSSelectListItem tagItem;

            public void progress(ComponentMetaData componentMetaData, IForm form, AttrsMap map) throws Exception {
                MetaComboBox meta = (MetaComboBox) componentMetaData.getMeta();
                // Style 0 with edit type 2 uses the sideslip container key. Every other edit type
                // falls through to the pop key, so style 0 with edit type 1 gets the same maps as
                // style -2. Both paths use the same item key.
                switch (meta.getStyle()) {
                    case 0:
                        if (meta.getEditType() == 2) {
                            this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "combo-box-sideslip");
                            this.listItem = CSSAttrsHelper.newAttrsMap(form, "combo-box-item");
                            break;
                        }
                        // other edit types use the pop style
                    case -2:
                        this.viewInfo = CSSAttrsHelper.newAttrsMap(form, "combo-box-pop");
                        this.listItem = CSSAttrsHelper.newAttrsMap(form, "combo-box-item");
                        break;
                    case 1:
                    case 2: {
                        AttrsMap tagAttrs = CSSAttrsHelper.newAttrsMap(form, "combo-box-tag-item");
                        // Styles 1 and 2 share one tag attribute set, turned into a
                        // CSSSelectListItem through the app's resource manager with both flags
                        // true.
                        this.tagItem = CSSAttrsHelper.newSelectListItem(componentMetaData.getAppProxy().getResourceManager(), tagAttrs, true, true);
                    }
                    break;
                    // Any other style leaves all three fields null.
                    default:
                        break;
                }
            }

            @Override
            public void load(ComponentMetaData<BaseSelectItem<MetaComboBox, IComponentImpl>, IComponentImpl> componentMetaData, BaseSelectItem<MetaComboBox, IComponentImpl> item) {
                // Dispatch is by item class, which create chose from the style, and unlike the
                // check-list box no button maps are involved.
                if (item instanceof BaseSelectItemPop) {
                    ((BaseSelectItemPop) item).setViewInfo(this.viewInfo, this.listItem);
                } else if (item instanceof BaseSelectItemTag) {
                    ((BaseSelectItemTag) item).setTagInfo(this.tagItem);
                }
            }

            // Nothing extra is applied to the view here, because the base builder's behavior
            // styles it.
            @Override
            public void load(ComponentMetaData componentMetaData, IComponentImpl iComponentImpl) {

            }
        });
    }

}
