/*
 * Provides a checkbox for the form layer by extending the support library's AppCompatCheckBox and
 * declaring ICheckBoxImpl. Each constructor passes its arguments unchanged to the matching
 * superclass constructor, so the view can be inflated from XML or built in code.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CheckBoxImpl extends AppCompatCheckBox implements ICheckBoxImpl {
    public CheckBoxImpl(Context context) {
        super(context);
    }

    public CheckBoxImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxImpl(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
    }

    @Override
    public void addBadge(int badge) {

    }

    @Override
    public void disableKeyboard() {

    }

    @Override
    public void removeBadge() {

    }
}
