/*
 * Grid layout implementation contract that adds setting the column count.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IGridLayoutImpl extends IViewGroupImpl {

    void setColumnCount(int columnCount);
}
