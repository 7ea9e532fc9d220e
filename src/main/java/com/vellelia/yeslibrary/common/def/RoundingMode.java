/*
 * Converts rounding modes between integer codes 0–4 and their upper-case names. Parsing is
 * case-insensitive and defaults to HALF_UP, while formatting an unknown code gives an empty
 * string.
 */
package com.vellelia.yeslibrary.common.def;

public class RoundingMode {
	public static final int ROUND_UP = 0;
	public static final int ROUND_DOWN = 1;
	public static final int ROUND_CEILING = 2;
	public static final int ROUND_FLOOR = 3;
	public static final int HALF_UP = 4;

	public static final String STR_ROUND_UP = "ROUND_UP";
	public static final String STR_ROUND_DOWN = "ROUND_DOWN";
	public static final String STR_ROUND_CEILING = "ROUND_CEILING";
	public static final String STR_ROUND_FLOOR = "ROUND_FLOOR";
	public static final String STR_HALF_UP = "HALF_UP";

	public static int parse(String name) {
		// Starting at HALF_UP means null or unrecognised text, such as "HALF_EVEN", parses as 4
		// rather than as an error code.
		int type = HALF_UP;
		if (STR_HALF_UP.equalsIgnoreCase(name)) {
			type = HALF_UP;
		} else if (STR_ROUND_UP.equalsIgnoreCase(name)) {
			type = ROUND_UP;
		} else if (STR_ROUND_DOWN.equalsIgnoreCase(name)) {
			type = ROUND_DOWN;
		} else if (STR_ROUND_CEILING.equalsIgnoreCase(name)) {
			type = ROUND_CEILING;
		} else if (STR_ROUND_FLOOR.equalsIgnoreCase(name)) {
			type = ROUND_FLOOR;
		}
		return type;
	}

	public static String toString(int value) {
		// An empty string, not null, is returned for codes outside 0–4.
		String ret = "";
		switch (value) {
		case HALF_UP:
			ret = STR_HALF_UP;
			break;
		case ROUND_UP:
			ret = STR_ROUND_UP;
			break;
		case ROUND_DOWN:
			ret = STR_ROUND_DOWN;
			break;
		case ROUND_CEILING:
			ret = STR_ROUND_CEILING;
			break;
		case ROUND_FLOOR:
			ret = STR_ROUND_FLOOR;
			break;
		}

		return ret;
	}
}
