/*
 * Subclasses LinearLayoutCompat with no added behaviour. The inherited orientation, weight-sum,
 * divider and baseline methods satisfy ILinearLayoutImpl, and each constructor passes its
 * arguments straight to the superclass, so both code and XML inflation work.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

public class LinearLayoutImpl extends LinearLayoutCompat implements ILinearLayoutImpl {

    public LinearLayoutImpl(Context context) {
        super(context);
    }

    public LinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
