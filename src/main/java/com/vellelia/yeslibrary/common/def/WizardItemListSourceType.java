/*
 * Converts the item source of a wizard panel or stepper between text and the int codes 0 to 2,
 * ignoring case.
 */
package com.vellelia.yeslibrary.common.def;

/**
 *向导面板或Stepper数据源类型
 */
public class WizardItemListSourceType {

    public final static String STR_Data = "Data";
    public final static int Data = 0;
    public final static String STR_Formula = "Formula";
    public final static int Formula = 1;
    public final static String STR_Query = "Query";
    public final static int Query = 2;

    /**
     * Null or unknown text gives -1.
     */
    public static int parse(String type) {
        if (STR_Data.equalsIgnoreCase(type))
            return Data;
        if (STR_Formula.equalsIgnoreCase(type))
            return Formula;
        if (STR_Query.equalsIgnoreCase(type))
            return Query;
        return -1;
    }

    /**
     * Returns null for codes outside 0 to 2, so formatting the result of a failed parse gives
     * null.
     */
    public static final String toString(int type) {
        switch (type) {
            case Data:
                return STR_Data;
            case Formula:
                return STR_Formula;
            case Query:
                return STR_Query;
        }
        return null;
    }
}
