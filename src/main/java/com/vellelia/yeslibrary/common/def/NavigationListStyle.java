/*
 * Converts the navigation list style between its int code (List 0, TiledList 1) and its text name,
 * in both directions.
 */
package com.vellelia.yeslibrary.common.def;

public class NavigationListStyle {
    public static final int List = 0;
    public static final String STR_List="List";
    public static final int TiledList = 1;
    public static final String STR_TiledList="TiledList";
    /**
     * Ignores case, so "tiledlist" gives 1. Null or any other text gives -1.
     */
    static public int parse(String value) {
        return STR_List.equalsIgnoreCase(value) ? List : STR_TiledList.equalsIgnoreCase(value) ? TiledList : -1;
    }
    
    static public String toString(int value){
        // Null for codes other than 0 and 1.
        String type=null;
        switch(value){
        case List:
            type=STR_List;
            break;
        case TiledList:
            type=STR_TiledList;
            break;
        }
        return type;
    }
}
