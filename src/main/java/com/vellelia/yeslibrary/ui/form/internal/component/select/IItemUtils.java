/*
 * Converts between a collection of items and its caption, a serializable value, and the set of
 * items that a given value selects.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

public interface IItemUtils<I extends IItem> {
    String getCaption(Collection<I> items);
    Serializable getValue(Collection<I> selected);
    Set<I> getSelect(Collection<I> items, Serializable value);
}
