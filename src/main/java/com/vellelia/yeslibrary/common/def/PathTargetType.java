/*
 * Converts a path target between its int code (DataObject 1, Script 2, Service 3) and its text
 * name. 0 is not a target.
 */
package com.vellelia.yeslibrary.common.def;

public class PathTargetType {
    public static final int DATAOBJECT = 1;
    public static final int SCRIPT = 2;
    public static final int SERVICE = 3;

    public static final String TGT_DATAOBJECT = "DataObject";
    public static final String TGT_SCRIPT = "Script";
    public static final String TGT_SERVICE = "Service";

    public static int parse(String value){
        // The null check keeps the equalsIgnoreCase calls below from throwing, so parse(null)
        // returns -1 like any unknown name.
        if(value != null){
            if(value.equalsIgnoreCase(TGT_DATAOBJECT)) return DATAOBJECT;
            if(value.equalsIgnoreCase(TGT_SCRIPT)) return SCRIPT;
            if(value.equalsIgnoreCase(TGT_SERVICE)) return SERVICE;
        }
        return -1;
    }
    public static String toString(int value) {
        String strValue = null;
        switch (value) {
        case DATAOBJECT:
            strValue = TGT_DATAOBJECT;
            break;
        case SCRIPT:
            strValue = TGT_SCRIPT;
            break;
        case SERVICE:
            strValue = TGT_SERVICE;
            break;
        // Any code without a case, such as the -1 from parse, gives null.
        default:
            strValue = null;
            break;
        }
        return strValue;
    }
}
