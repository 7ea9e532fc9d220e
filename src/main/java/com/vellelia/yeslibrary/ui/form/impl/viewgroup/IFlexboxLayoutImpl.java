/*
 * Extends the view-group contract with FlexboxLayout's flex-wrap setter.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

public interface IFlexboxLayoutImpl extends IViewGroupImpl {

    /**
     * @see com.google.android.flexbox.FlexboxLayout#setFlexWrap(int)
     */
    void setFlexWrap(int flexWrap);
}
