/*
 * Converts the icon placement names Top, Bottom, Left and Right to codes 0 to 3 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class IconLocationType {
	public final static String STR_TOP = "Top";
	public final static String STR_BOTTOM = "Bottom";
	public final static String STR_LEFT = "Left";
	public final static String STR_RIGHT = "Right";
	
	public final static int TOP = 0;
	public final static int BOTTOM = 1;
	public final static int LEFT = 2;
	public final static int RIGHT = 3;
	
	/**
	 * Left is tested before Bottom, unlike the code order, but the order cannot change any result
	 * because the names are distinct. The comparison ignores case, and null or unknown text gives
	 * -1.
	 */
	public static int parse(String s) {
		if (STR_TOP.equalsIgnoreCase(s))
			return TOP;
		else if (STR_LEFT.equalsIgnoreCase(s))
			return LEFT;
		else if (STR_BOTTOM.equalsIgnoreCase(s))
			return BOTTOM;
		else if (STR_RIGHT.equalsIgnoreCase(s))
			return RIGHT;
		else
			return -1;
	}
	
	/**
	 * Returns null for codes outside 0 to 3.
	 */
	public static String toString(int i) {
		String s = null;
		switch (i) {
		case TOP:
			s = STR_TOP;
			break;
		case LEFT:
			s = STR_LEFT;
			break;
		case BOTTOM:
			s = STR_BOTTOM;
			break;
		case RIGHT:
			s = STR_RIGHT;
			break;
		}
		return s;
	}
}
