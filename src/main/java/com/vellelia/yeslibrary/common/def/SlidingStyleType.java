/*
 * Converts sliding menu styles between codes 1–3 and case-insensitive names, so 0 is not a defined
 * style. parse returns -1 for unmatched text, and format returns an empty string for unmatched
 * codes.
 */
package com.vellelia.yeslibrary.common.def;

public class SlidingStyleType {

	public static final int SLIDING = 1;
	public static final int DRAWER = 2;
	public static final int TOGGLE = 3;

	public static final String SLIDING_STR = "Sliding";
	public static final String DRAWER_STR = "Drawer";
	public static final String TOGGLE_STR = "Toggle";

	public static int parse(String value) {

		return SLIDING_STR.equalsIgnoreCase(value) ? SLIDING : DRAWER_STR.equalsIgnoreCase(value) ? DRAWER
				: TOGGLE_STR.equalsIgnoreCase(value) ? TOGGLE : -1;

	}

	public static String format(int value) {
		String ret = "";
		switch (value) {
		case SLIDING:
			ret = SLIDING_STR;
			break;
		case DRAWER:
			ret = DRAWER_STR;
			break;
		case TOGGLE:
			ret = TOGGLE_STR;
			break;
		}
		return ret;
	}
}
