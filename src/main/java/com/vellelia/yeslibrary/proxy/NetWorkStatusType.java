/*
 * Maps network status modes between int constants and their names: parse matches a name while
 * ignoring case, and toString turns a constant back into its name.
 */
package com.vellelia.yeslibrary.proxy;

public class NetWorkStatusType {
    public static final int Remote = 0;
    public static final int Local = 1;
    public static final int Hybrid = 2;

    public static final String STR_Remote = "Remote";
    public static final String STR_Local = "Local";
    public static final String STR_Hybrid = "Hybrid";

    /**
     * An unknown name gives -1, and toString(-1) gives an empty string. A null status throws
     * NullPointerException.
     */
    public static int parse(String status){
        if (status.equalsIgnoreCase(STR_Remote)) {
            return Remote;
        }
        if (status.equalsIgnoreCase(STR_Local)) {
            return Local;
        }
        if (status.equalsIgnoreCase(STR_Hybrid)) {
            return Hybrid;
        }
        return -1;
    }

    public static String toString(int status){
        switch (status) {
            case Remote:
                return STR_Remote;
            case Local:
                return STR_Local;
            case Hybrid:
                return STR_Hybrid;
            default:
                return "";
        }
    }

}
