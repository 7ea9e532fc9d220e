/*
 * Converts the page load source between its int code (UI 1, DB 2) and its text name, with NONE
 * (-1) meaning neither. The mapping works both ways, so toString(NONE) gives "NONE" and unknown
 * text parses to NONE.
 */
package com.vellelia.yeslibrary.common.def;

public class PageLoadType {

    public final static int NONE = -1;
    public final static String STR_NONE = "NONE";

    public final static int UI = 1;
    public final static String STR_UI = "UI";

    public final static int DB = 2;
    public final static String STR_DB = "DB";

    /**
     * value must not be null, because it is the receiver of equalsIgnoreCase. Any other text gives
     * NONE.
     */
    public static int parse(String value) {
        if (value.equalsIgnoreCase(STR_UI)) {
            return PageLoadType.UI;
        }
        else if (value.equalsIgnoreCase(STR_DB)) {
            return PageLoadType.DB;
        }
        return PageLoadType.NONE;
    }

    public static String toString(int source) {
        // Defaults to "NONE", so any code other than 1 or 2 prints as that name.
        String result = STR_NONE;
        switch (source) {
        case UI:
            result = STR_UI;
            break;
        case DB:
            result = STR_DB;
            break;
        }
        return result;
    }
}
