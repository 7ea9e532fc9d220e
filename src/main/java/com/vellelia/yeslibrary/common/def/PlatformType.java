/*
 * Keeps platforms as bit flags in one int: PC 1, Android 2 and iOS 4. Mobile 6 is Android plus
 * iOS, and All 7 is all three flags. parse ORs together the flags of each pipe-separated name
 * through parseValue. toString folds the bits back into group names where it can, so "Android|iOS"
 * parses to 6 and prints as "Mobile".
 */
package com.vellelia.yeslibrary.common.def;

public class PlatformType {
    public static final int PC = 1;
    public static final String STR_PC = "PC";
    public static final int Android = 2;
    public static final String STR_Android = "Android";
    public static final int iOS = 4;
    public static final String STR_iOS = "iOS";
    public static final int Mobile = 6;
    public static final String STR_Mobile = "Mobile";
    public static final int All = 7;
    public static final String STR_All = "All";
    
    /**
     * Maps one name, ignoring case, to its flags. The group names return several bits at once.
     * Null or unknown names return 0, which adds nothing when ORed.
     */
    public static int parseValue(String value) {
        return STR_All.equalsIgnoreCase(value) ? All : STR_Mobile.equalsIgnoreCase(value) ? Mobile
                : STR_PC.equalsIgnoreCase(value) ? PC : STR_Android.equalsIgnoreCase(value) ? Android : 
                    STR_iOS.equalsIgnoreCase(value) ? iOS : 0;
    }
    
    /**
     * Null or empty text gives 0. The split pattern is an escaped pipe, so "PC|Android" splits
     * into two names and gives 1 | 2 = 3.
     */
    public static int parse(String source) {
        if (source == null || source.isEmpty()) {
            return 0;
        }
        int value = 0;
        for (String s : source.split("\\" + "|")) {
            value = value | parseValue(s);
        }
        return value;
    }
    
    static public String toString(int value) {
        String c = "";
        // The combined names are tested first so that full groups print as one word. For example,
        // 7 prints "All" and 6 prints "Mobile".
        if ((value & All) == All) {
            c = STR_All;
        }
        else if ((value & Mobile) == Mobile) {
            c = STR_Mobile;
            if ((value & PC) > 0) {
                c += "|" + STR_PC;
            }
        }
        else {
            // Otherwise each single flag is appended in PC, Android, iOS order, with "|" between
            // names. For example, 5 gives "PC|iOS" and 0 gives the empty string.
            if ((value & PC) > 0) {
                c = STR_PC;
            }
            if ((value & Android) > 0) {
                if(c.isEmpty()) {
                  c = STR_Android;
                }
                else {
                  c += "|" + STR_Android;
                }
            }
            if ((value & iOS) > 0) {
                c = c.isEmpty() ? STR_iOS : c + "|" + STR_iOS;
            }
        }
        return c;
    }
    
    /**
     * An instance method that matches exact codes only. A mix such as 3 has no case and gives the
     * empty string, whereas toString prints "PC|Android".
     */
    public String toValueString(int value) { 
        String c = "";
        switch(value){
        case PC:
            c = STR_PC;
            break;
        case Android:
            c = STR_Android;
            break;
        case iOS:
            c = STR_iOS;
            break;
        case Mobile:
            c = STR_Mobile;
            break;
        case All:
            c = STR_All;
            break;
        }
        return c;
    }
}
