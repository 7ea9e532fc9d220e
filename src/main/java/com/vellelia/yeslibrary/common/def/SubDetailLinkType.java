/*
 * Maps the link type between text and the int codes 1 and 2. parse matches case-insensitively and
 * returns -1 for anything else, including null.
 */
package com.vellelia.yeslibrary.common.def;

public class SubDetailLinkType {
    public final static int PARENT = 1;
    public final static String STR_Parent = "Parent";
    public final static int FOREIGN = 2;
    public final static String STR_Foreign = "Foreign";

    public static int parse(String type) {
        if (STR_Parent.equalsIgnoreCase(type))
            return PARENT;
        if (STR_Foreign.equalsIgnoreCase(type))
            return FOREIGN;
        return -1;
    }

    /**
     * Unknown codes, including the -1 that parse returns, come back as an empty string rather than
     * null.
     */
    public static String toString(int type) {
        String val = "";
        switch(type) {
            case PARENT:
                val = STR_Parent;
                break;
            case FOREIGN:
                val = STR_Foreign;
                break;
            default:
                break;
        }
        return val;
    }
}
