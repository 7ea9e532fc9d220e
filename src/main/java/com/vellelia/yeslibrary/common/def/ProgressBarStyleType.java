/*
 * Converts progress bar styles between integer codes and case-insensitive names. parse returns -1
 * for unknown or null text, and format returns null for codes outside 0–2.
 */
package com.vellelia.yeslibrary.common.def;

public class ProgressBarStyleType {

	public static final int HORIZONTAL = 0;
	public static final int CIRCLE = 1;
	public static final int NUMBER = 2;
	public static final String STR_HORIZONTAL = "Horizontal";
	public static final String STR_CIRCLE = "Circle";
	public static final String STR_NUMBER = "Number";

	public static int parse(String name) {
		if (STR_HORIZONTAL.equalsIgnoreCase(name)) {
			return HORIZONTAL;
		} else if (STR_CIRCLE.equalsIgnoreCase(name)) {
			return CIRCLE;
		} else if (STR_NUMBER.equalsIgnoreCase(name)) {
			return NUMBER;
		}
		// -1 lies outside the defined codes, so format(-1) returns null.
		return -1;
	}

	public static String format(int value) {
		String ret = null;
		switch (value) {
		case HORIZONTAL:
			ret = STR_HORIZONTAL;
			break;
		case CIRCLE:
			ret = STR_CIRCLE;
			break;
		case NUMBER:
			ret = STR_NUMBER;
			break;
		}
		return ret;
	}

}
