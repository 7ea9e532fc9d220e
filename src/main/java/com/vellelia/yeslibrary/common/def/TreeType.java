/*
 * Converts a tree structure type between text and int, where None (-1) also serves as the parse
 * fallback.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 树形结构类型
 */
public class TreeType {

    /** 树形结构类型为字典表 */
    public final static String STR_DICT = "Dict";
    public final static int DICT = 0;
    /** 树形结构类型为自定义 */
    public final static String STR_CUSTOM = "Custom";
    public final static int CUSTOM = 1;
    /**无树形结构*/
    public final static String STR_NONE = "None";
    public final static int None = -1;

    /**
     * 解析树形结构类型
     */
    public static int parse(String type) {
        // "None", null and any unknown text all fall through to None, so unknown text formats back
        // as "None".
        if (STR_DICT.equalsIgnoreCase(type))
            return DICT;
        if (STR_CUSTOM.equalsIgnoreCase(type))
            return CUSTOM;
        return None;
    }

    /**
     * 树形结构类型转为字符串
     */
    public static String toString(int type) {
        // Codes other than -1, 0 and 1 give an empty string.
        String val = "";
        switch (type) {
            case None:
                val = STR_NONE;
                break;
            case DICT:
                val = STR_DICT;
                break;
            case CUSTOM:
                val = STR_CUSTOM;
                break;
        }
        return val;
    }
}
