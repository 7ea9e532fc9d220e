/*
 * Converts vertical alignment between text and the int codes 16, 48 and 80, ignoring case. parse
 * returns -1 for anything else, and toString returns null.
 */
package com.vellelia.yeslibrary.common.def;

public class VAlignment {
    public final static String STR_CENTER = "Center";

    /**
     * The codes are not consecutive, so they cannot be used as array indexes or checked with a
     * simple range.
     */
    public final static int CENTER = 16;

    public final static String STR_TOP = "Top";

    public final static int TOP = 48;

    public final static String STR_BOTTOM = "Bottom";

    public final static int BOTTOM = 80;

    public static int parse(String align) {
        if (STR_TOP.equalsIgnoreCase(align))
            return TOP;
        if (STR_CENTER.equalsIgnoreCase(align))
            return CENTER;
        if (STR_BOTTOM.equalsIgnoreCase(align))
            return BOTTOM;
        return -1;
    }

    public static String toString(int align) {
        // val starts as null, so any code other than the three returns null.
        String val = null;
        switch(align) {
            case CENTER:
                val = STR_CENTER;
                break;
            case TOP:
                val = STR_TOP;
                break;
            case BOTTOM:
                val = STR_BOTTOM;
                break;
            default:
                break;
        }
        return val;
    }
}
