/*
 * One list row, searchable for its components, with its index and bookmark.
 */
package com.vellelia.yeslibrary.ui.base;

public interface IRowInfo extends IFindComponent {
    public int getRowIndex();
    public int getBookmark();

    public boolean containsComponent(IComponent comp);
}
