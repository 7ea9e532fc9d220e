/*
 * Subclasses the support-library CoordinatorLayout without changing its behaviour, so it can be
 * handled through the ICoordinatorLayoutImpl type; each constructor only forwards its arguments to
 * the matching super constructor.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

public class CoordinatorLayoutImpl extends CoordinatorLayout implements ICoordinatorLayoutImpl {

    public CoordinatorLayoutImpl(Context context) {
        super(context);
    }

    public CoordinatorLayoutImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayoutImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
