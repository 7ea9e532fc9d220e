/*
 * Turns style attribute strings into Android values: sizes in pixels, corner radii, a border
 * present flag and a gradient orientation from an angle in degrees.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * 样式属性方法
 */
public class AttrUtils {

    /**
     * 解析文本大小
     * <p>
     * 解析出 px 尺寸属性
     * <code>
     * 40px => 40
     * </code>
     *
     * @param str 数字+px
     * @return 解析结果
     */
    static int parseTextSize(@NonNull String str) {
        return parseInt(str);
    }

    /**
     * 解析外边框尺寸
     * <p>
     * 支持 dp 和 px
     * <code>
     * 42 => 42
     * 42px => 42
     * 42dp => dip2px(42)
     * </code>
     *
     * @param str 数字+px/dp
     * @return 解析结果
     */
    static int parseBorderWidth(@NonNull String str) {
        if (str.endsWith("dp")) {
            // Only the dp suffix is stripped here, so a decimal such as 4.5dp makes
            // Integer.parseInt throw.
            return MetricsUtil.dip2px(Integer.parseInt(str.substring(0, str.length() - 2)));
        } else {
            return parseInt(str);
        }
    }

    /**
     * 解析边框角度
     * <p>
     * 支持
     * <code>
     * 42 => dip2px(42)
     * 42px => 42
     * 42dp => dip2px(42)
     * 42.25px => 42.25
     * </code>
     *
     * @param str 数字
     * @return 解析结果
     */
    static float parseBorderRadius(@NonNull String str) {
        // A value without a px suffix, whether a bare number or dp, is converted with dip2px.
        float value = parseFloat(str);
        if (str.endsWith("px")) {
            return value;
        }
        return MetricsUtil.dip2px(value);
    }

    /**
     * 是否具有边框
     *
     * @param style css边框属性
     * @return 是否展示边框
     */
    static boolean hasBorder(@Nullable String style) {
        if (TextUtils.isEmpty(style)) return false;
        // Splits on runs of spaces only; "1px solid #000" yields a solid token, matched in any
        // case, and returns true.
        String[] strings = style.split("[ ]+");
        for (String token : strings) {
            if (token.equalsIgnoreCase("SOLID")) return true;
        }
        return false;
    }

    /**
     * 通过渐变度数设置android的渐变角度
     * <p>
     * 0 为从下向上渐变，顺时针旋转
     * 0 | 360 => 从下向上渐变
     * 90 => 从左向右渐变
     * 180 => 从上向下渐变
     * 270 => 从右向左渐变
     * </p>
     */
    static GradientDrawable.Orientation parseGradientAngle(Number angle) {
        // intValue truncates, so 45.9 becomes 45; a negative remainder is moved into 0 to 359, so
        // -90 becomes 270 and maps to RIGHT_LEFT.
        double r = angle.intValue() % 360;
        if (r < 0) r += 360;

        // Each range is 45 degrees wide around a multiple of 45; for example 45 and 400 (400 % 360
        // = 40) both give BL_TR.
        if (r < 22.5 || r > 337.5) {
            return GradientDrawable.Orientation.BOTTOM_TOP;
        }
        if (r > 22.5 && r < 67.5) {
            return GradientDrawable.Orientation.BL_TR;
        }
        if (r > 67.5 && r < 112.5) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
        if (r > 112.5 && r < 157.5) {
            return GradientDrawable.Orientation.TL_BR;
        }
        if (r > 157.5 && r < 202.5) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        }
        if (r > 202.5 && r < 247.5) {
            return GradientDrawable.Orientation.TR_BL;
        }
        if (r > 247.5 && r < 292.5) {
            return GradientDrawable.Orientation.RIGHT_LEFT;
        }
        if (r > 292.5 && r < 337.5) {
            return GradientDrawable.Orientation.BR_TL;
        }
        return GradientDrawable.Orientation.BOTTOM_TOP;
    }

    private static int parseInt(@NonNull String str) {
        // Takes the digits before the first non-digit: "40px" gives "40" and then 40; a leading
        // sign or letter leaves an empty string and a NumberFormatException.
        return Integer.parseInt(str.split("[^1234567890]")[0]);
    }

    private static float parseFloat(@NonNull String str) {
        // Like parseInt but keeps dots, so "42.25px" gives 42.25.
        return Float.parseFloat(str.split("[^1234567890.]")[0]);
    }
}
