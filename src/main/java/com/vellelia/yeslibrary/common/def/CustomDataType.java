/*
 * Converts between the names Expand and Table and their codes 0 and 1.
 */
package com.vellelia.yeslibrary.common.def;

public class CustomDataType {

    public final static int Expand = 0;
    public final static int Table = 1;

    public final static String STR_EXPAND = "Expand";
    public final static String STR_TABLE = "Table";

    /**
     * Case-insensitive, so "table" gives Table (1); null or any other text gives -1.
     */
    public static int parse(String key) {
        if ("Expand".equalsIgnoreCase(key)) {
            return Expand;
        } else if ("Table".equalsIgnoreCase(key)) {
            return Table;
        }
        return -1;
    }

    /**
     * Unknown codes such as -1 fall through the switch and return the empty string set at the
     * start.
     */
    public static String toString(int f) {
        String s = "";
        switch (f) {
            case Expand:
                s = STR_EXPAND;
                break;
            case Table:
                s = STR_TABLE;
                break;
        }

        return s;
    }

}
