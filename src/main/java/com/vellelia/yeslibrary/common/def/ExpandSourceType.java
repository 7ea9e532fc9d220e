/*
 * Converts expand sources, a data set, a custom configuration or a dictionary, between their names
 * and the codes 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

public class ExpandSourceType {

    public final static int DATA                 = 0; // 从数据集解析
    public final static int CUSTOM               = 1; // 从自定义配置元加载
    public final static int DICT                 = 2; // 从字典加载

    public final static String STR_DATA     = "Data";
    public final static String STR_CUSTOM   = "Custom";
    public final static String STR_DICT     = "DICT";

    /**
     * Case is ignored, so the upper-case STR_DICT still matches "dict" and gives DICT (2); null or
     * unknown text gives -1.
     */
    public static int parse(String key) {
        if ("Data".equalsIgnoreCase(key)) {
            return DATA;
        } else if ("Custom".equalsIgnoreCase(key)) {
            return CUSTOM;
        } else if ("DICT".equalsIgnoreCase(key)) {
            return DICT;
        }
        return -1;
    }

    /**
     * Unknown codes return null. DICT is written back in upper case as "DICT", unlike the
     * mixed-case names of the other sources.
     */
    public static String toString(int f) {
        String s = null;
        switch (f) {
            case DATA:
                s = STR_DATA;
                break;
            case CUSTOM:
                s = STR_CUSTOM;
                break;
            case DICT:
                s = STR_DICT;
                break;
        }
        return s;
    }
}
