/*
 * Converts the login mode between its int code (TEMP 0, PC 1, MOBILE 2) and its upper-case text
 * name, in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class LoginMode {
    public static final int TEMP = 0;
    public static final int PC = 1;
    public static final int MOBILE = 2;
    
    public static final String STR_TEMP = "TEMP";
    public static final String STR_PC = "PC";
    public static final String STR_MOBILE = "MOBILE";
    
    /**
     * Matches ignoring case. Null or any other text returns -1, which lies outside the three
     * codes.
     */
    public static int parse(String value) {
        if (LoginMode.STR_PC.equalsIgnoreCase(value)) {
            return LoginMode.PC;
        }
        else if (LoginMode.STR_MOBILE.equalsIgnoreCase(value)) {
            return LoginMode.MOBILE;
        }
        else if(LoginMode.STR_TEMP.equalsIgnoreCase(value)) {
            return LoginMode.TEMP;
        }
        return -1;
    }
    public static String toString(int loginMode) {
        // Starts as the empty string, so a code with no case, such as the -1 that parse returns,
        // prints as "" rather than null.
        String value = "";
        switch(loginMode) {
            
        case TEMP:
            value = STR_TEMP;
            break;
        case PC:
            value = STR_PC;
            break;
        case MOBILE:
            value = STR_MOBILE;
            break;
        }
        return value;
    }

}
