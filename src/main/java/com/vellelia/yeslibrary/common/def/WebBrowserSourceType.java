/*
 * Converts a web browser source type between text and the int codes 0 and 1, ignoring case. parse
 * returns -1 for unknown text.
 */
package com.vellelia.yeslibrary.common.def;

public class WebBrowserSourceType {

    public final static int HTML = 0;
    public final static String STR_HTML = "Html";

    public final static int URL = 1;
    public final static String STR_URL = "Url";

    public static int parse(String value) {
        if(STR_HTML.equalsIgnoreCase(value))
            return HTML;
        if(STR_URL.equalsIgnoreCase(value))
            return URL;
        return -1;
    }

    /**
     * Returns null for codes other than 0 and 1.
     */
    public static String format(int value) {
        switch (value) {
            case HTML:
                return STR_HTML;
            case URL:
                return STR_URL;
        }
        return null;
    }
}
