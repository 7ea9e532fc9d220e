/*
 * Holds a fixed list of caption/value items for a select-style component, filled once by one of
 * four constructors from static option metadata, status metadata or a parameter group. Each
 * constructor clears the list and converts every entry into an Item. The three constructors that
 * take a component look up a localized caption through ViewI18NUtil.checkString with the
 * component's form, and fall back to the raw caption if that lookup throws. getItems(CallBack)
 * hands the list to the callback, and clearItems does nothing, so the items last for the object's
 * lifetime.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.commondef.MetaParaGroup;
import com.vellelia.yeslibrary.meta.commondef.MetaParaItem;
import com.vellelia.yeslibrary.meta.commondef.MetaStatus;
import com.vellelia.yeslibrary.meta.commondef.MetaStatusCollection;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDefaultItem;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaListBoxItemCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述选项列表的数据源。
 */
class StaticItemSrc implements IItemsSrc<Item> {
    private ArrayList<Item> items = new ArrayList<>();

    @Override
    public void getItems(CallBack<Item> callBack) {
        // The callback receives the live internal list, not a copy as in getItems().
        callBack.setItems(items);
    }

    @Override
    public void clearItems() {
    }

    /**
     * 使用meta中的静态选项集合构造ItemSrc
     *
     * @param arr 元数据中的静态选项集合
     */
    public StaticItemSrc(MetaDefaultItem[] arr) {
        items.clear();
        if (arr != null) {
            for (MetaDefaultItem item :
                    arr) {
                items.add(new Item(item.getCaption(), item.getValue()));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaListBoxItemCollection metaItems) {
        items.clear();
        if (metaItems != null) {
            for (MetaDefaultItem item :
                    metaItems) {
                String name;
                try {
                    // The lookup group is "Items-" plus the component key, and the entry is
                    // "Item-" plus the item key. Any exception, including a null form or key,
                    // leaves the metadata caption as the name.
                    name = ViewI18NUtil.checkString(comp.getForm(), "Items-" + comp.getKey(), "Item-" + item.getKey(), item.getCaption());
                } catch (Exception ignored) {
                    name = item.getCaption();
                }
                items.add(new Item(name, item.getValue()));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaStatusCollection metaItems) {
        items.clear();
        if (metaItems != null) {
            for (MetaStatus item :
                    metaItems) {
                String name;
                try {
                    // Status captions share one "Status" group keyed only by the status key, so
                    // they do not depend on the component key.
                    name = ViewI18NUtil.checkString(comp.getForm(), "Status", item.getKey(), item.getCaption());
                } catch (Exception ignored) {
                    name = item.getCaption();
                }
                // Status values are stored as Integer via Integer.valueOf, so these items carry
                // Integer values.
                items.add(new Item(name, Integer.valueOf(item.getValue())));
            }
        }
    }

    StaticItemSrc(IComponent comp, MetaParaGroup paraGroup) {
        items.clear();
        if (paraGroup != null) {
            for (MetaParaItem item :
                    paraGroup) {
                String name;
                try {
                    // The lookup group here comes from the parameter group's key, not from the
                    // component.
                    name = ViewI18NUtil.checkString(comp.getForm(), "Paras-" + paraGroup.getKey(), item.getKey(), item.getCaption());
                } catch (Exception ignored) {
                    name = item.getCaption();
                }
                items.add(new Item(name, item.getValue()));
            }
        }
    }

    public final void setItems(ArrayList<Item> items) {
        // The list passed in is kept by reference, so later changes the caller makes to it show up
        // in this source.
        this.items = items;
    }

    public final List<Item> getItems() {
        // Returns a copy, so callers cannot change the internal list through the result.
        return new ArrayList<>(items);
    }
}
