/*
 * Converts the AND/OR signs that join filter conditions between their text and the codes 0 and 1.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * AND,OR 条件过滤符号
 */
public class FilterOptSign {

    public final static int AND = 0;
    public final static int OR  = 1;

    public final static String STR_AND = "AND";
    public final static String STR_OR  = "OR";

    /**
     * Case-insensitive, so "and" gives AND (0); null or any other sign gives -1.
     */
    public static int parse(String sign) {
        if ("AND".equalsIgnoreCase(sign)) {
            return AND;
        } else if ("OR".equalsIgnoreCase(sign)) {
            return OR;
        }
        return -1;
    }

    /**
     * Unknown codes, including -1, give the empty string.
     */
    public static String toString(int sign) {
        String s = "";
        switch (sign) {
            case AND:
                s = STR_AND;
                break;
            case OR:
                s = STR_OR;
                break;
        }
        return s;
    }
}
