/*
 * Converts the source of a navigation list between its int code (Self 0, Entry 1) and its text
 * name.
 */
package com.vellelia.yeslibrary.common.def;

public class NavigationListSource {
    public static final int Self = 0;
    public static final String STR_Self="Self";
    public static final int Entry = 1;
    public static final String STR_Entry="Entry";
    /**
     * Ignores case. Null or any other text gives -1.
     */
    public static int parse(String s) {
        return STR_Self.equalsIgnoreCase(s) ? Self : STR_Entry.equalsIgnoreCase(s) ? Entry : -1;
    }
    
    public static String toString(int i){
        // Stays null for codes other than 0 and 1.
        String type=null;
        switch(i){
        case Self:
            type=STR_Self;
            break;
        case Entry:
            type=STR_Entry;
            break;
        }
        return type;
    }
}
