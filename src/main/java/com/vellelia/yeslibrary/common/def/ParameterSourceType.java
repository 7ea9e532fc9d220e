/*
 * Converts a parameter source between its int code (Const 0, Formula 1, Field 2) and its text
 * name. Here the code-to-name direction is called format rather than toString.
 */
package com.vellelia.yeslibrary.common.def;

public class ParameterSourceType {

    public final static int CONST = 0;
    public final static String STR_CONST = "Const";

    public final static int FORMULA = 1;
    public final static String STR_FORMULA = "Formula";

    public final static int FIELD = 2;
    public final static String STR_FIELD = "Field";

    /**
     * Ignores case, so "FIELD" gives 2. Null or any other text gives -1.
     */
    public static int parse(String value) {
        if (ParameterSourceType.STR_CONST.equalsIgnoreCase(value)) {
            return ParameterSourceType.CONST;
        }
        else if (ParameterSourceType.STR_FORMULA.equalsIgnoreCase(value)) {
            return ParameterSourceType.FORMULA;
        }
        else if (ParameterSourceType.STR_FIELD.equalsIgnoreCase(value)) {
            return ParameterSourceType.FIELD;
        }
        return -1;
    }

    public static String format(int value) {
        // Null for codes other than 0, 1 and 2; for example, format(-1) returns null. Callers that
        // print the name must handle null.
        String str = null;
        switch (value) {
        case ParameterSourceType.CONST:
            str = ParameterSourceType.STR_CONST;
            break;
        case ParameterSourceType.FORMULA:
            str = ParameterSourceType.STR_FORMULA;
            break;
        case ParameterSourceType.FIELD:
            str = ParameterSourceType.STR_FIELD;
            break;
        }
        return str;
    }
}
