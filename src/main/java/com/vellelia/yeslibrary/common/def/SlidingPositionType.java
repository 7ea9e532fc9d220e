/*
 * Converts a sliding panel's side between codes (Right 1, Left 2) and case-insensitive names.
 * Unknown names parse to -1, and unknown codes format to an empty string.
 */
package com.vellelia.yeslibrary.common.def;

public class SlidingPositionType {

	public static final int RIGHT = 1;
	public static final int LEFT = 2;

	public static final String RIGHT_STR = "Right";
	public static final String LEFT_STR = "Left";

	public static int parse(String value) {

		return RIGHT_STR.equalsIgnoreCase(value) ? RIGHT : LEFT_STR.equalsIgnoreCase(value) ? LEFT : -1;

	}

	public static String format(int value) {
		String ret = "";
		switch (value) {
		case RIGHT:
			ret = RIGHT_STR;
			break;
		case LEFT:
			ret = LEFT_STR;
			break;
		}
		return ret;
	}
}
