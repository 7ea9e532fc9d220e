/*
 * Converts the row style between text and int, ignoring case. parse returns -1, and toString
 * returns null, for values it does not know.
 */
package com.vellelia.yeslibrary.common.def;

public class TableRowStyle {
    public final static String STR_List = "List";
    public final static int List = 0;
    public final static String STR_Tiled = "Tiled";
    public final static int Tiled = 1;
    
    public static int parse(String value) {
        if (STR_List.equalsIgnoreCase(value))
            return List;
        if (STR_Tiled.equalsIgnoreCase(value))
            return Tiled;
        return -1;
    }

    /**
     * Because this can return null, callers writing the result out must handle that case.
     */
    public static String toString(int type) {
        switch (type) {
            case List:
                return STR_List;
            case Tiled:
                return STR_Tiled;
        }
        return null;
    }
}
