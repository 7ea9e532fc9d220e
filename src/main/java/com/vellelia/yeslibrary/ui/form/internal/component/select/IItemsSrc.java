/*
 * Source of items that hands its list to a callback instead of returning it, and can clear the
 * items it holds.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.util.ArrayList;

public interface IItemsSrc<I extends IItem> {

    void getItems(CallBack<I> callBack);
    void clearItems();

    interface CallBack<I extends IItem> {
        void setItems(ArrayList<I> list);
    }
}
