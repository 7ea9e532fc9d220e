/*
 * Converts selection styles between names and codes: Pop, Tag and Tiled are 0–2 and DropDown is
 * -2. parse returns -1, distinct from every defined code, when nothing matches, and format returns
 * null for any other code.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectStyle {
	public static final int POP = 0x0;
	public static final int TAG = 0x1;
	public static final int TILED = 0x2;
	/**
	 * This code is negative, so testing parse results with a less-than-zero check would also
	 * reject DropDown; compare with -1 instead.
	 */
	public static final int DROPDOWN = -2;

	public static final String STR_POP = "Pop";
	public static final String STR_TAG = "Tag";
	public static final String STR_TILED = "Tiled";
	public static final String STR_DROPDOWN = "DropDown";

	public static int parse(String name) {
		return STR_POP.equalsIgnoreCase(name) ? POP : STR_TAG
				.equalsIgnoreCase(name) ? TAG : STR_TILED
				.equalsIgnoreCase(name) ? TILED : STR_DROPDOWN
				.equalsIgnoreCase(name) ? DROPDOWN : -1;
	}

	public static String format(int value) {
		String ret = null;
		switch (value) {
		case POP:
			ret = STR_POP;
			break;
		case TAG:
			ret = STR_TAG;
			break;
		case TILED:
			ret = STR_TILED;
			break;
		case DROPDOWN:
			ret = STR_DROPDOWN;
			break;
		}
		return ret;
	}
}
