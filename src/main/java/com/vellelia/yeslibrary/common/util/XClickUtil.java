/*
 * Detects a repeated click on the same view within a given interval, keeping only the last
 * accepted click in static fields shared by all callers.
 */
package com.vellelia.yeslibrary.common.util;

import android.view.View;

public final class XClickUtil {
    private static long mLastClickTime;
    private static int mLastClickViewId;

    /**
     * 判断同一个View两次点击的间隔，如果小于time，则认为是多次无效点击
     *
     * @param v    被点击的View
     * @param time 最小点击间隔(毫秒)
     * @return 是否为快速重复点击
     */
    public static boolean isFastDoubleClick(View v, long time) {
        int viewId = v.hashCode();
        long now = System.currentTimeMillis();
        long timeD = now - mLastClickTime;
        if (Math.abs(timeD) < time && viewId == mLastClickViewId) {
            return true;
        }
        // Only accepted clicks reset the stored time, so repeats keep being measured from the last
        // accepted one.
        mLastClickTime = now;
        mLastClickViewId = viewId;
        return false;
    }
}
