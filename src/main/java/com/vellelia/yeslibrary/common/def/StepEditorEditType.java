/*
 * Converts an edit mode between its text form and an int code, matching text case-insensitively.
 * parse returns -1 for unknown text, and format returns null for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class StepEditorEditType {
    public static final int SCROLL = 0;
    /**
     * The code is 2, not 1, so a plain 0..n range check on these values won't hold.
     */
    public static final int INPUT = 2;

    public static final String STR_SCROLL = "Scroll";
    public static final String STR_INPUT = "Input";

    public static int parse(String value) {
        if (STR_SCROLL.equalsIgnoreCase(value)) {
            return StepEditorEditType.SCROLL;
        } else if (STR_INPUT.equalsIgnoreCase(value)) {
            return StepEditorEditType.INPUT;
        } else {
            return -1;
        }
    }

    public static String format(int editType) {
        switch (editType) {
            case SCROLL:
                return STR_SCROLL;
            case INPUT:
                return STR_INPUT;
            default:
                return null;
        }
    }
}
