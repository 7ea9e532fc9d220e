/*
 * The platform ProgressBar already provides every IProgressBarImpl method with matching
 * signatures, so this class fulfils the interface through inheritance and only adds constructors.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarImpl extends ProgressBar implements IProgressBarImpl {

    public ProgressBarImpl(Context context) {
        super(context);
    }

    public ProgressBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
