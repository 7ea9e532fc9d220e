/*
 * Thin static wrappers over Android SharedPreferences, addressed by a preference file name and a
 * key, with constants naming the files and keys the app uses. Every call reopens the named file
 * through getSp in private mode. Every write or removal is applied with apply(), so the in-memory
 * value changes at once while the disk write happens in the background.
 */
package com.vellelia.yeslibrary.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Map;

public class SharedPreferencesUtils {
    //****************************************************TABLE SP_NAME**************************************************************

    public static final String SP_NAME_SETTING = "setting";
    public static final String SP_NAME_IMAGE_ISCACHES = "sp_name_image_iscaches";

    //****************************************************TABLE KEY**************************************************************

    public static final String SP_KEY_LAST_START_ADDRESS = "last_start_address";

    public static final String SP_VERSION_CODE = "VERSION_CODE";

    public static boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        // Returns defaultValue when the key is absent; a key stored under a different type throws
        // ClassCastException.
        return getSp(context, spName).getBoolean(key, defaultValue);
    }

    public static float getFloat(Context context, String spName, String key, float defaultValue) {
        return getSp(context, spName).getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String spName, String key, int defaultValue) {
        return getSp(context, spName).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        return getSp(context, spName).getLong(key, defaultValue);
    }

    @Nullable
    public static String getString(Context context, String spName, String key, @Nullable String defaultValue) {
        return getSp(context, spName).getString(key, defaultValue);
    }

    public static Map<String, ?> getAll(Context context, String spName) {
        // The returned map covers the whole file and should be treated as read-only.
        return getSp(context, spName).getAll();
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        // Each put opens its own editor and applies it alone, so several values written in a row
        // become separate commits rather than one atomic batch.
        getSp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String spName, String key, float value) {
        getSp(context, spName).edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String spName, String key, int value) {
        getSp(context, spName).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String spName, String key, long value) {
        getSp(context, spName).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String spName, String key, String value) {
        getSp(context, spName).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String spName, String key) {
        getSp(context, spName).edit().remove(key).apply();
    }

    public static void clear(Context context, String spName) {
        // Removes every key in the named file, not only the keys defined as constants here.
        getSp(context, spName).edit().clear().apply();
    }

    @SuppressWarnings("WeakerAccess")
    private static SharedPreferences getSp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }
}
