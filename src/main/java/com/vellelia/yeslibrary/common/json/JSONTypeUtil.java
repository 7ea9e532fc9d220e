/*
 * Classifies a JSON string by its first character alone, without parsing it: '{' is an object, '['
 * is an array, and anything else, null or empty is an error.
 */
package com.vellelia.yeslibrary.common.json;

public class JSONTypeUtil {
    public static final int JSON_TYPE_ERROR = -1;
    public static final int JSON_TYPE_OBJECT = 0;
    public static final int JSON_TYPE_ARRAY = 1;
    
    public static boolean isJSONObject(String jsonString) throws Exception {
        return getJSONType(jsonString) == JSON_TYPE_OBJECT;
    }

    public static boolean isJSONArray(String jsonString) {
        return getJSONType(jsonString) == JSON_TYPE_ARRAY;
    }

    public static int getJSONType(String jsonString) {
        if (jsonString == null || jsonString.length() == 0) {
            return JSON_TYPE_ERROR;
        }
        // No whitespace is skipped, so " {}" is an error while "{oops" still counts as an object.
        char c = jsonString.charAt(0);
        if (c == '{') {
            return JSON_TYPE_OBJECT;
        } else if (c == '[') {
            return JSON_TYPE_ARRAY;
        } else {
            return JSON_TYPE_ERROR;
        }
    }
}
