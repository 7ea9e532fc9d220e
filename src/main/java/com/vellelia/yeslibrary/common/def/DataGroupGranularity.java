/*
 * Maps grouping granularity names to codes, with None (-1) standing for an unrecognised or absent
 * granularity.
 */
package com.vellelia.yeslibrary.common.def;

public class DataGroupGranularity {

    public final static int None = -1;
    public final static int Discrete = 0;
    public final static int Period = 1;

    public final static String STR_None = "";
    public final static String STR_Discrete = "Discrete";
    public final static String STR_Period = "Period";

    /**
     * Case is ignored. Null or unmatched text returns None instead of a separate error code.
     */
    public static int parse(String key) {
        if ("Discrete".equalsIgnoreCase(key)) {
            return Discrete;
        } else if ("Period".equalsIgnoreCase(key)) {
            return Period;
        }
        return None;
    }

    /**
     * None and any other unknown code give the empty string, which equals STR_None. This lets the
     * pair round-trip: parse("") gives None again.
     */
    public static String toString(int f) {
        String s = "";
        switch (f) {
            case Discrete:
                s = STR_Discrete;
                break;
            case Period:
                s = STR_Period;
                break;
        }

        return s;
    }
}
