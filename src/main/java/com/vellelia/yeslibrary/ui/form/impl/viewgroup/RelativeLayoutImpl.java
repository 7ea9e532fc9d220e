/*
 * Subclasses the framework RelativeLayout with no added behaviour and exposes it only through the
 * shared IViewGroupImpl contract, whose methods RelativeLayout already provides; the constructors
 * just forward their arguments.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutImpl extends RelativeLayout implements IViewGroupImpl {

    public RelativeLayoutImpl(Context context) {
        super(context);
    }

    public RelativeLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
