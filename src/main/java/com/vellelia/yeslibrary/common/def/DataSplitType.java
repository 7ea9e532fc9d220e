/*
 * Maps the single data split kind Period to 0, with None (-1) and the empty string standing for no
 * split.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 数据拆分类型
 */
public class DataSplitType {

    public final static int Period = 0;
    public final static int None = -1;

    public final static String STR_Period = "Period";
    public final static String STR_None = "";

    /**
     * Only "Period", in any case, is recognised; null and any other text give None.
     */
    public static int parse(String key) {
        if ("Period".equalsIgnoreCase(key)) {
            return Period;
        }
        return None;
    }

    public static String toString(int f) {
        return f == Period ? STR_Period : STR_None;
    }
}
