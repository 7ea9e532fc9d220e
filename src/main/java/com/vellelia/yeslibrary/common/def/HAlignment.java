/*
 * Maps the horizontal alignment names Left, Center and Right to Android Gravity flags and back, so
 * parsed values are Gravity bits rather than small indices.
 */
package com.vellelia.yeslibrary.common.def;

import android.view.Gravity;

public class HAlignment {
	public final static String STR_LEFT = "Left";
	public final static String STR_CENTER = "Center";
	public final static String STR_RIGHT = "Right";
	
	/**
	 * Left and right use the layout-direction-relative START and END, so the two sides swap in a
	 * right-to-left layout.
	 */
	public final static int LEFT = Gravity.START;
	public final static int CENTER = Gravity.CENTER_HORIZONTAL;
	public final static int RIGHT = Gravity.END;

	public static int parse(String s) {
		if (STR_LEFT.equalsIgnoreCase(s))
			return LEFT;
		else if (STR_CENTER.equalsIgnoreCase(s))
			return CENTER;
		else if (STR_RIGHT.equalsIgnoreCase(s))
			return RIGHT;
		else
			return -1;
	}

	/**
	 * Only the exact constants match, so a combined value such as Gravity.CENTER_HORIZONTAL |
	 * Gravity.TOP falls through to the empty string.
	 */
	public static String toString(int align) {
		String s = "";
		
		switch (align) {
		case LEFT:
			s = STR_LEFT;
			break;
		case CENTER:
			s =  STR_CENTER;
			break;
		case RIGHT:
			s =  STR_RIGHT;
			break;
		}
		return s;
	}
}
