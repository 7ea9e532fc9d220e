/*
 * Rolling-digit settings: animation style and rows each character rolls.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

public interface ICountUpImpl extends ITextViewImpl {
    void setRollingType(int rollType);

    void setRollingLines(int lines);
}
