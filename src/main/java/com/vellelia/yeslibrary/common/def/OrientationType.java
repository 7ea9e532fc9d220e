/*
 * Converts orientation between its int code (Horizontal 0, Vertical 1) and its text name.
 */
package com.vellelia.yeslibrary.common.def;

public class OrientationType {
    public static final int Horizontal = 0;
    public static final String STR_Horizontal = "Horizontal";
    public static final int Vertical = 1;
    public static final String STR_Vertical = "Vertical";

    public static int parse(String value) {
        // Starts at -1. Null, or text other than the two names compared ignoring case, leaves it
        // unchanged.
        int type = -1;
        if (OrientationType.STR_Horizontal.equalsIgnoreCase(value)) {
            type = OrientationType.Horizontal;
        }
        else if (OrientationType.STR_Vertical.equalsIgnoreCase(value)) {
            type = OrientationType.Vertical;
        }
        return type;
    }
    
    public static String toString(int value) {
        // Empty for codes other than 0 and 1.
        String type = "";
        switch(value) {
        case Horizontal:
            type = STR_Horizontal;
            break;
        case Vertical:
            type = STR_Vertical;
            break;
        }
        return type;
    }
}
