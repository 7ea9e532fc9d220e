/*
 * Converts the upload progress display type between text and the int codes 0 to 3, ignoring case.
 * parse never fails and uses NONE as its fallback.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 上传进度类型
 */
public class UploadProgressType {
    public final static int NONE = 0;

    public final static int STRIP = 1;

    public final static int CIRCLE = 2;

    public final static int PERCENT = 3;

    public final static String STR_None = "None";

    public final static String STR_Strip = "Strip";

    public final static String STR_Circle = "Circle";

    public final static String STR_Percent = "Percent";

    /**
     * 解析上传进度类型
     */
    public static int parse(String value) {
        // "None" has no test of its own: it, null and any unknown text all reach the NONE return.
        // For example, parse("circle") gives 2, which formats back as "Circle".
        if (STR_Circle.equalsIgnoreCase(value))
            return CIRCLE;
        if (STR_Strip.equalsIgnoreCase(value))
            return STRIP;
        if (STR_Percent.equalsIgnoreCase(value))
            return PERCENT;
        return NONE;
    }

    /**
     * 上传进度类型转为字符串
     */
    public static String toString(int type) {
        // Codes outside 0 to 3 give an empty string.
        String val = "";
        switch (type) {
            case NONE:
                val = STR_None;
                break;
            case STRIP:
                val = STR_Strip;
                break;
            case CIRCLE:
                val = STR_Circle;
                break;
            case PERCENT:
                val = STR_Percent;
                break;
        }
        return val;
    }
}
