/*
 * Provides a switch by extending SwitchCompat and declaring ISwitchImpl. The class defines none of
 * the thumb, track or compound-button setters itself, so it inherits them from SwitchCompat. Its
 * constructors pass arguments unchanged to the matching superclass constructors.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

public class SwitchImpl extends SwitchCompat implements ISwitchImpl {
    public SwitchImpl(Context context) {
        super(context);
    }

    public SwitchImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchImpl(Context context, AttributeSet attrs, int defStyleAttr) {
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
