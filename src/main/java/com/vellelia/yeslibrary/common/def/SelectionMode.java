/*
 * Converts selection modes between names and codes 1–3. parse compares with equals, so it is
 * case-sensitive: "cell" gives -1 while "Cell" gives 1.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectionMode {
    public static final String STR_CELL = "Cell";
    public static final String STR_ROW = "Row";
    public static final String STR_RANGE = "Range";

    public static final int CELL = 1;
    public static final int ROW = 2;
    public static final int RANGE = 3;

    public static int parse(String value) {
    	return STR_CELL.equals(value) ? CELL : (STR_ROW.equals(value) ? ROW : (STR_RANGE.equals(value) ? RANGE : -1));
    }
    
    public static String toString(int value) {
    	// Codes outside 1–3, including 0, format to an empty string.
    	String ret = "";
    	switch (value) {
    	case CELL:
    		ret = STR_CELL;
    		break;
    	case ROW:
    		ret = STR_ROW;
    		break;
    	case RANGE:
    		ret = STR_RANGE;
    		break;
    	}
        return ret;
    }
}
