/*
 * Maps the form show and close flags between the text "show" or "close" and the codes 0 and 1.
 */
package com.vellelia.yeslibrary.common.def;

public class FormShowFlag {

    public final static int Show    = 0;
    public final static int Close   = 1;

    public final static String S_Show    = "show";
    public final static String S_Close   = "close";

    /**
     * Show is the default. Only "close", in any case, gives Close; null, empty or unknown text
     * give Show and never -1.
     */
    public static int parse(String key) {
        int type = Show;
        if (!S_Show.equalsIgnoreCase(key)) {
            if (S_Close.equalsIgnoreCase(key)) {
                type = Close;
            }
        }

        return type;
    }
    
    /**
     * Codes other than 0 and 1 return null.
     */
    public static String toString(int type) {
        String s = null;
        switch (type) {
            case Show:
                s = S_Show;
                break;
            case Close:
                s = S_Close;
                break;
        }

        return s;
    }
}
