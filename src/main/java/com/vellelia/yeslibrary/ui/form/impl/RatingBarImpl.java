/*
 * A rating bar built on MaterialRatingBar that changes one path. Below Lollipop, tiled progress
 * drawables go through ProgressBar's non-public tileify method, reached by reflection; newer
 * platforms use the base class.
 */
package com.vellelia.yeslibrary.ui.form.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.lang.reflect.Method;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingBarImpl extends MaterialRatingBar implements IRatingBarImpl {

    public RatingBarImpl(Context context) {
        super(context);
    }

    public RatingBarImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setProgressDrawableTiled(Drawable drawable) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Passes false as tileify's second argument and installs whatever drawable it returns
            // as the progress drawable.
            setProgressDrawable(getMethodTileify("tileify", this, new Object[]{drawable, false}));
        } else {
            super.setProgressDrawableTiled(drawable);
        }
    }

    /**
     * Looks the method up on ProgressBar with a (Drawable, boolean) signature and opens its
     * access. Any failure, including a missing method or an invocation error, is logged and null
     * is returned.
     */
    private static Drawable getMethodTileify(String methodName, Object o, Object[] parameters) {
        Drawable d = null;

        try {
            Method m = ProgressBar.class.getDeclaredMethod(methodName,
                    new Class[]{Drawable.class, boolean.class});
            m.setAccessible(true);
            d = (Drawable) m.invoke(o, parameters);
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
        }

        return d;
    }
}
