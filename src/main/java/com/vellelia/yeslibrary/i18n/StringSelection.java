/*
 * One named table of strings keyed by name; putting an existing key replaces its value, and
 * unknown keys yield null.
 */
package com.vellelia.yeslibrary.i18n;

import java.util.HashMap;

public class StringSelection {
    private final HashMap<String, String> stringMap = new HashMap<String, String>();

    public void putString(String key, String string) {
        stringMap.put(key, string);
    }

    public String getString(String key) {
        return stringMap.get(key);
    }
}
