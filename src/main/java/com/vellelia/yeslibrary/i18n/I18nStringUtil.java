/*
 * Static helpers that resolve a string resource through the context's Resources, optionally
 * formatting it with the given arguments in the manner of String.format.
 */
package com.vellelia.yeslibrary.i18n;

import android.content.Context;
import android.support.annotation.StringRes;

public class I18nStringUtil {
    public static String getString(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }

    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }
}
