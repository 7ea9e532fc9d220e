/*
 * Converts the node pattern between its int code (Normal 0, Distribution 1, Grab 2) and its text
 * name.
 */
package com.vellelia.yeslibrary.common.def;

public class NodePattern {
    public static final int NORMAL = 0;
    public static final String STR_NORMAL = "Normal";

    public static final int DISTRIBUTION = 1;
    public static final String STR_DISTRIBUTION = "Distribution";

    public static final int GRAB = 2;
    public static final String STR_GRAB = "Grab";

    /**
     * Tests Grab, then Distribution, then Normal, ignoring case. The names differ, so the order
     * does not change the result. Null or any other text gives -1.
     */
    public static int parse(String str) {
        return STR_GRAB.equalsIgnoreCase(str) ? GRAB : STR_DISTRIBUTION.equalsIgnoreCase(str) ? DISTRIBUTION
                : STR_NORMAL.equalsIgnoreCase(str) ? NORMAL : -1;
    }

    public static String toString(int index) {
        // Empty rather than null for codes other than 0 to 2.
        String strIndex = "";
        switch (index) {
        case NORMAL:
            strIndex = STR_NORMAL;
            break;
        case DISTRIBUTION:
            strIndex = STR_DISTRIBUTION;
            break;
        case GRAB:
            strIndex = STR_GRAB;
            break;
        }
        return strIndex;
    }
}
