/*
 * Converts rolling modes (codes 0–4) to and from their names. parse matches case-insensitively and
 * returns -1 for anything else, while toString returns null for codes it does not define.
 */
package com.vellelia.yeslibrary.common.def;

public class RollingType {

	public static final int RIGHT = 0;
	public static final int LEFT = 1;
	public static final int ALL = 2;
	public static final int RANDOM = 3;
	public static final int ADAPTIVELINES = 4;

	public static final String STR_RIGHT = "Right";
	public static final String STR_LEFT = "Left";
	public static final String STR_ALL = "All";
	public static final String STR_RANDOM = "Random";
	public static final String STR_ADAPTIVELINES = "AdaptiveLines";

	public static int parse(String value) {
		// The chained conditionals test names in code order; for example, "adaptivelines" falls
		// through four checks to yield 4.
		return STR_RIGHT.equalsIgnoreCase(value) ? RIGHT : STR_LEFT.equalsIgnoreCase(value) ? LEFT
				: STR_ALL.equalsIgnoreCase(value) ? ALL : STR_RANDOM.equalsIgnoreCase(value) ? RANDOM
						: STR_ADAPTIVELINES.equalsIgnoreCase(value) ? ADAPTIVELINES : -1;
	}

	public static final String toString(int value) {
		// null stays the result for codes outside 0–4.
		String ret = null;
		switch (value) {
		case RIGHT:
			ret = STR_RIGHT;
			break;
		case LEFT:
			ret = STR_LEFT;
			break;
		case ALL:
			ret = STR_ALL;
			break;
		case RANDOM:
			ret = STR_RANDOM;
			break;
		case ADAPTIVELINES:
			ret = STR_ADAPTIVELINES;
			break;
		}
		return ret;
	}
}
