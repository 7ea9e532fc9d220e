/*
 * Converts the side names top, bottom, left, right and center to the codes 0 to 4 and back. Names
 * are always written in lower case.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 方向类型(top,bottom,left,right)
 */

public class DirectionType {

    /**
     * The codes are consecutive from 0, with CENTER (4) last; each has a matching lower-case STR_
     * name.
     */
    public final static int TOP = 0;
    public final static int BOTTOM = 1;
    public final static int LEFT = 2;
    public final static int RIGHT = 3;
    public final static int CENTER = 4;
    
    public final static String STR_TOP = "top";
    public final static String STR_BOTTOM = "bottom";
    public final static String STR_LEFT = "left";
    public final static String STR_RIGHT = "right";
    public final static String STR_CENTER = "center";
    
    /**
     * Names are matched ignoring case, so "Left" gives LEFT (2); null or unknown text gives -1.
     */
    public static int parse(String key) {
        if ("top".equalsIgnoreCase(key)) {
            return TOP;
        } else if ("bottom".equalsIgnoreCase(key)) {
            return BOTTOM;
        } else if ("left".equalsIgnoreCase(key)) {
            return LEFT;
        } else if ("right".equalsIgnoreCase(key)) {
            return RIGHT;
        } else if ("center".equalsIgnoreCase(key)) {
            return CENTER;
        }
        
        return -1;
    }
    
    /**
     * Unknown codes, such as -1 from a failed parse, return the empty string instead of null.
     */
    public static String toString(int nDirectionType) {
        String szDirectionType = "";
        switch (nDirectionType) {
          case TOP: szDirectionType = STR_TOP; break;
          case BOTTOM: szDirectionType = STR_BOTTOM; break;
          case LEFT: szDirectionType = STR_LEFT; break;
          case RIGHT: szDirectionType = STR_RIGHT; break;
          case CENTER: szDirectionType = STR_CENTER; break;
        }
        
        return szDirectionType;
    }
}
