/*
 * Holds a component's selectable items; setItems accepts any Object, while getItems returns a list
 * of Item.
 */
package com.vellelia.yeslibrary.ui.base;

import com.vellelia.yeslibrary.ui.form.internal.component.select.item.Item;

import java.util.List;

public interface ISelectItem {
    void clearItems();
    List<Item> getItems();
    void setItems(Object items);

}
