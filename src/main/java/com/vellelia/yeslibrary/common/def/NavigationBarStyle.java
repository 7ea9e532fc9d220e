/*
 * Converts the navigation bar style between its int code (None 0, Default 1, Custom 2) and its
 * text name. Every method is static, and the empty public constructor creates instances that hold
 * no state.
 */
package com.vellelia.yeslibrary.common.def;

public class NavigationBarStyle {
    public static final int NONE = 0;
    public static final int DEFAULT = 1;
    public static final int CUSTOM = 2;
    public static final String S_NONE = "None";
    public static final String S_DEFAULT = "Default";
    public static final String S_CUSTOM = "Custom";
    
    public NavigationBarStyle(){
        
    }
    /**
     * Chained conditionals try None, Default and Custom in order, ignoring case. Null or any other
     * text gives -1.
     */
    static public int parse(String value) {
        return S_NONE.equalsIgnoreCase(value) ? NONE : S_DEFAULT.equalsIgnoreCase(value) ? DEFAULT
                : S_CUSTOM.equalsIgnoreCase(value) ? CUSTOM : -1;
    }
    
    static public String toString(int value) {
        // Null for any code other than 0, 1 or 2.
        String s = null;
        switch (value) {
        case NONE:
            s = S_NONE;
            break;
        case DEFAULT:
            s = S_DEFAULT;
            break;
        case CUSTOM:
            s = S_CUSTOM;
            break;
        }
        return s;
    }
}
