/*
 * Extends the form text-view contract with three compound-button operations: replacing the button
 * drawable (null allowed), setting the checked state and registering a checked-change listener.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface ICompoundButtonImpl extends ITextViewImpl {
    void setButtonDrawable(@Nullable Drawable drawable);

    void setChecked(boolean checked);

    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
}
