/*
 * Provides a radio button for the form layer by extending the support library's
 * AppCompatRadioButton and declaring IRadioButtonImpl. Each constructor passes its arguments
 * unchanged to the matching superclass constructor, so the view can be inflated from XML or built
 * in code.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class RadioButtonImpl extends AppCompatRadioButton implements IRadioButtonImpl {
    public RadioButtonImpl(Context context) {
        super(context);
    }

    public RadioButtonImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
