/*
 * Sets a numeric badge on the item at an index, or removes it.
 */
package com.vellelia.yeslibrary.ui.form.internal;

public interface IItemsBadge {
    void setBadgeView(int index, int num);
    void removeBadgeView(int index);
}
