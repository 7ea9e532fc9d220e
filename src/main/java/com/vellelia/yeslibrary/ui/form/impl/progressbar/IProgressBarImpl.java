/*
 * Common contract that the progress widgets implement, so callers can drive a platform bar, a
 * custom ring or a seek bar through one type.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.graphics.drawable.Drawable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IProgressBarImpl extends IComponentImpl {

    void setProgressDrawable(Drawable drawable);

    Drawable getProgressDrawable();

    void setIndeterminateDrawable(Drawable drawable);

    void setProgress(int i);

    void setMax(int max);

    int getProgress();

    void setIndeterminate(boolean b);
}
