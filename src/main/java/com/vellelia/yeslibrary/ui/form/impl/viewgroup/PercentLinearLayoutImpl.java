/*
 * Subclasses the compat PercentLinearLayout without changing its behaviour so it can be used
 * through IPercentLinearLayoutImpl. Each constructor forwards context, attributes and default
 * style attribute unchanged, covering creation from code and inflation from XML.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.compat.PercentLinearLayout;

public class PercentLinearLayoutImpl extends PercentLinearLayout implements IPercentLinearLayoutImpl {

    public PercentLinearLayoutImpl(Context context) {
        super(context);
    }

    public PercentLinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayoutImpl(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
