/*
 * Converts the migration update strategy between its int code (1 to 3) and its text name. Codes
 * start at 1, so 0 is not a strategy.
 */
package com.vellelia.yeslibrary.common.def;

public class MigrationUpdateStrategyType {
    
    public static final int NORMAL = 1;
    public static final int INSERT_FAST = 2;
    public static final int UPDATE_FAST = 3;
    
    public static final String STR_NORMAL = "Normal";
    public static final String STR_INSERT_FAST = "InsertFast";
    public static final String STR_UPDATE_FAST = "UpdateFast";
    
    /**
     * value must not be null: it is the receiver of equalsIgnoreCase, and a null would throw
     * NullPointerException. Any other unmatched text returns -1.
     */
    public static int parse(String value){
        if(value.equalsIgnoreCase(STR_NORMAL)) return NORMAL;
        if(value.equalsIgnoreCase(STR_INSERT_FAST)) return INSERT_FAST;
        if(value.equalsIgnoreCase(STR_UPDATE_FAST)) return UPDATE_FAST;
        return -1;
    }
    
    public static String toString(int value) {
        // Stays null for any code other than 1, 2 or 3.
        String strValue = null;
        switch (value) {
        case NORMAL:
            strValue = STR_NORMAL;
            break;
        case INSERT_FAST:
            strValue = STR_INSERT_FAST;
            break;
        case UPDATE_FAST:
            strValue = STR_UPDATE_FAST;
            break;
        }
        return strValue;
    }
}
