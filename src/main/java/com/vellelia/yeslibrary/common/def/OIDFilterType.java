/*
 * Converts the OID filter type between its int code (Query 0, Formula 1, Interface 2) and its text
 * name. For these three values, parse and toString undo each other.
 */
package com.vellelia.yeslibrary.common.def;

public class OIDFilterType {
    public static final int Query = 0;
    public static final int Formula = 1;
    public static final int Interface = 2;
    
    public static final String STR_Query = "Query";
    public static final String STR_Formula = "Formula";
    public static final String STR_Interface = "Interface";
    
    public static int parse(String str) {
        // Starts at -1, so null or unmatched text returns -1, since it fails every
        // equalsIgnoreCase test.
        int result = -1;
        if (OIDFilterType.STR_Query.equalsIgnoreCase(str)) {
            result = OIDFilterType.Query;
        }
        else if (OIDFilterType.STR_Formula.equalsIgnoreCase(str)) {
            result = OIDFilterType.Formula;
        }
        else if (OIDFilterType.STR_Interface.equalsIgnoreCase(str)) {
            result = OIDFilterType.Interface;
        }
        return result;
    }
    public static String toString(int value) {
        // Starts empty, so a code with no case prints as the empty string. This includes the -1
        // that parse returns on failure.
        String strValue = "";
        switch (value) {
        case OIDFilterType.Query:
            strValue = OIDFilterType.STR_Query;
            break;
        case OIDFilterType.Formula:
            strValue = OIDFilterType.STR_Formula;
            break;
        case OIDFilterType.Interface:
            strValue = OIDFilterType.STR_Interface;
            break;
        }
        return strValue;
    }
}
