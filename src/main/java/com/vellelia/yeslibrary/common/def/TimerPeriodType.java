/*
 * Converts a timer period unit between text and the int codes 0 to 4. Unlike most parsers beside
 * it, the match is case-sensitive. Unknown text parses to -1, and unknown codes format as an empty
 * string.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 计时周期类型
 */
public class TimerPeriodType {

    public final static String STR_WORKDAY = "Workday";
    public final static int WORKDAY = 0;
    public final static String STR_DAY = "Day";
    public final static int DAY = 1;
    public final static String STR_HOUR = "Hour";
    public final static int HOUR = 2;
    public final static String STR_MINUTE = "Minute";
    public final static int MINUTE = 3;
    public final static String STR_SECOND = "Second";
    public final static int SECOND = 4;

    public static int parse(String value) {
        // String.equals is used, so "Hour" gives HOUR (2) but "hour" or "HOUR" gives -1. A null
        // value also gives -1.
        if (STR_WORKDAY.equals(value))
            return WORKDAY;
        if (STR_DAY.equals(value))
            return DAY;
        if (STR_HOUR.equals(value))
            return HOUR;
        if (STR_MINUTE.equals(value))
            return MINUTE;
        if (STR_SECOND.equals(value))
            return SECOND;
        return -1;
    }

    /**
     * Returns "" rather than null for codes outside 0 to 4, including -1.
     */
    public static String toString(int type) {
        String value = "";
        switch (type) {
            case WORKDAY:
                value = STR_WORKDAY;
                break;
            case DAY:
                value = STR_DAY;
                break;
            case HOUR:
                value = STR_HOUR;
                break;
            case MINUTE:
                value = STR_MINUTE;
                break;
            case SECOND:
                value = STR_SECOND;
                break;
            default:
                break;
        }
        return value;
    }
}
