/*
 * Maps element positioning modes between integer codes 0–3 and their names in both directions.
 * parse falls back to Static while toString falls back to null, so the two are not exact inverses
 * for unknown input.
 */
package com.vellelia.yeslibrary.common.def;

public class Position {

	public static final int Static = 0;
	public static final int Relative = 1;
	public static final int Absolute = 2;
	public static final int Fixed = 3;

	public static final String STR_Static = "Static";
	public static final String STR_Relative = "Relative";
	public static final String STR_Absolute = "Absolute";
	public static final String STR_Fixed = "Fixed";

	public static int parse(String value) {
		// Static is preset, so null, empty or unrecognised text all parse as 0.
		int position = Static;
		if (STR_Static.equalsIgnoreCase(value)) {
			position = Static;
		} else if (STR_Relative.equalsIgnoreCase(value)) {
			position = Relative;
		} else if (STR_Absolute.equalsIgnoreCase(value)) {
			position = Absolute;
		} else if (STR_Fixed.equalsIgnoreCase(value)) {
			position = Fixed;
		}
		return position;
	}

	public static String toString(int value) {
		String ret = null;
		switch (value) {
			case Static:
				ret = STR_Static;
				break;
			case Relative:
				ret = STR_Relative;
				break;
			case Absolute:
				ret = STR_Absolute;
				break;
			case Fixed:
				ret = STR_Fixed;
				break;
		}
		return ret;
	}

}
