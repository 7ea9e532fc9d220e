/*
 * Converts lane direction between text and int. parse never fails, because anything other than the
 * exact text "Horizontal" becomes VERTICAL.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 泳道方向
 */
public class SwimlineDirection {

    public final static String STR_VERTICAL = "Vertical";
    public final static int VERTICAL = 0;

    public final static String STR_HORIZONTAL = "Horizontal";
    public final static int HORIZONTAL = 1;

    public static int parse(String val) {
        // Case matters here, so "horizontal" or null gives VERTICAL.
        if (STR_HORIZONTAL.equals(val)) {
            return HORIZONTAL;
        }else {
            return VERTICAL;
        }
    }

    /**
     * Returns null for codes other than 0 and 1.
     */
    public static String toString(int orientation) {
        switch (orientation) {
            case VERTICAL:
                return STR_VERTICAL;
            case HORIZONTAL:
                return STR_HORIZONTAL;
        }
        return null;
    }
}
