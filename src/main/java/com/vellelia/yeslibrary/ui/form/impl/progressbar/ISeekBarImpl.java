/*
 * Extends the progress bar contract with tick-mark access and change-listener registration for
 * seek bars.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public interface ISeekBarImpl extends IProgressBarImpl {
    Drawable getTickMark();

    void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener o);
}
