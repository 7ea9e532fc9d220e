/*
 * Converts the kind of map drawing between its int code (Custom 0, Baidu 1, Gaode 2) and its
 * upper-case text name.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 地图抽象类的枚举类
 */
public class MapDrawType {
    
    public static final String STR_Baidu="BAIDU";
    public static final String STR_Gaode="GAODE";
    public static final String STR_Custom="CUSTOM";
    
    public static final int Custom=0;
    public static final int Baidu=1;
    public static final int Gaode=2;
    
    /**
     * Matches ignoring case, so "baidu" gives 1. Null or unmatched text returns -1, so callers
     * must not treat a failed parse as Custom, whose code is 0.
     */
    public static int parse(String value) {
        if (MapDrawType.STR_Baidu.equalsIgnoreCase(value)) {
            return MapDrawType.Baidu;
        }else if(STR_Gaode.equalsIgnoreCase(value)){
            return MapDrawType.Gaode;
        }else if(MapDrawType.STR_Custom.equalsIgnoreCase(value)){
            return MapDrawType.Custom;
        }
        return -1;
    }
    public static String toString(int value) {
        // Stays null for codes with no case, such as -1.
        String str = null;
        switch(value) {
        case MapDrawType.Baidu:
            str = MapDrawType.STR_Baidu;
            break;
        case MapDrawType.Gaode:
            str = MapDrawType.STR_Gaode;
            break;
        case MapDrawType.Custom:
            str = MapDrawType.STR_Custom;
            break;
        }
        return str;
    }
}
