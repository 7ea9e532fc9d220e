/*
 * Converts the table display mode between text and the int codes HEAD and DETAIL. UNKNOWN (-1)
 * stands for any value it does not recognise.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 表格展示模式
 */
public class TableMode {
    /** 表头模式 **/
    public final static int HEAD = 0;
    /** 表格模式 **/
    public final static int DETAIL = 1;
    /** 未知模式 **/
    public final static int UNKNOWN = -1;

    public final static String STR_HEAD = "Head";
    public final static String STR_DETAIL = "Detail";

    /**
     * Other text gives UNKNOWN. Case is ignored.
     */
    public static int parse(String mode) {
        // A null mode fails both checks and gives UNKNOWN.
        if (STR_HEAD.equalsIgnoreCase(mode))
            return HEAD;
        if (STR_DETAIL.equalsIgnoreCase(mode))
            return DETAIL;
        return UNKNOWN;
    }

    /**
     * UNKNOWN and any other code give an empty string, so a failed parse cannot be turned back
     * into text.
     */
    public static String toString(int mode) {
        String val = "";
        switch(mode) {
            case HEAD:
                val = STR_HEAD;
                break;
            case DETAIL:
                val = STR_DETAIL;
                break;
            default:
                break;
        }
        return val;
    }
}
