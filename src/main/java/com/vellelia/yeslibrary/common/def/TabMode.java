/*
 * Converts tab mode between text and int, matching text case-insensitively. parse returns -1 for
 * unknown text, and toString returns an empty string for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TabMode {
    public final static String STR_Scrollable = "Scrollable";
    public final static String STR_Fixed = "Fixed";

    public final static int Scrollable = 1;
    /**
     * Fixed is 0 and Scrollable is 1, the reverse of the order in which the strings are declared.
     */
    public final static int Fixed = 0;

    public static int parse(String mode) {
        if (STR_Fixed.equalsIgnoreCase(mode)) return Fixed;
        if (STR_Scrollable.equalsIgnoreCase(mode)) return Scrollable;
        return -1;
    }

    public static String toString(int mode) {
        String val = "";
        switch (mode) {
            case Fixed:
                return STR_Fixed;
            case Scrollable:
                return STR_Scrollable;
        }
        return val;
    }
}
