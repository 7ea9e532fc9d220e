/*
 * Text view implementation contract that also accepts a CountDown through setCountDown.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface ICountDownViewImpl extends ITextViewImpl {
    void setCountDown(CountDown countDown);
}
