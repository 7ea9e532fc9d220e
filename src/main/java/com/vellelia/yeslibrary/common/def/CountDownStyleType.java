/*
 * Converts countdown style names, rectangle and circle, to the codes 0 and 1 and back.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 倒计时样式
 */
public class CountDownStyleType {

    public final static int RECTANGLE = 0;
    public final static int CIRCLE    = 1;

    public final static String STR_RECTANGLE = "Rectangle";
    public final static String STR_CIRCLE    = "Circle";

    /**
     * Case is ignored, so "circle" gives CIRCLE (1). Null or unknown text gives -1, which format
     * does not map back to a name.
     */
    public static int parse(String style) {
        if ("Rectangle".equalsIgnoreCase(style)) {
            return RECTANGLE;
        } else if ("Circle".equalsIgnoreCase(style)) {
            return CIRCLE;
        }
        return -1;
    }

    /**
     * Codes other than 0 and 1 return null rather than an empty string.
     */
    public static String format(int style) {
        switch (style) {
            case RECTANGLE:
                return STR_RECTANGLE;
            case CIRCLE:
                return STR_CIRCLE;
        }
        return null;
    }
}
