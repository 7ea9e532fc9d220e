/*
 * Holds optional indicator-dot colors for the guide pages in static fields, so values set through
 * any instance or the static setter are shared process-wide. Each getter falls back to a color
 * resource while its stored value is 0.
 */
package com.vellelia.yeslibrary.guidepage;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.vellelia.yeslibrary.R;

public class GuideProxy {

    private static GuideProxy guideProxy;
    private static int pointCheckedColor;
    private static int pointUnCheckColor;

    public static GuideProxy getGuideInstance() {
        if (guideProxy == null)
            guideProxy = new GuideProxy();
        return guideProxy;
    }

    public int getPointCheckedColor(Context context) {
        // 0 means unset, so a color explicitly set to 0 also falls back to guide_checked.
        if (pointCheckedColor == 0)
            return ContextCompat.getColor(context, R.color.guide_checked);
        return pointCheckedColor;
    }

    public void setPointCheckedColor(int pointCheckedColor) {
        GuideProxy.pointCheckedColor = pointCheckedColor;
    }

    public int getPointUnCheckColor(Context context) {
        if (pointUnCheckColor == 0)
            return ContextCompat.getColor(context, R.color.guide_uncheck);
        return pointUnCheckColor;
    }

    public static void setPointUnCheckColor(int pointUnCheckColor) {
        GuideProxy.pointUnCheckColor = pointUnCheckColor;
    }
}
