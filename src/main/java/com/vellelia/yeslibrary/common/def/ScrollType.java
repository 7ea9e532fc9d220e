/*
 * Converts scroll behaviours between codes 0–3 and their names. parse defaults to Visible, so it
 * never returns an error code, while toString returns null for codes it does not define.
 */
package com.vellelia.yeslibrary.common.def;

public class ScrollType {

	public static final int Visible = 0;
	public static final int Scroll = 1;
	public static final int Hidden = 2;
	public static final int Auto = 3;

	public static final String STR_Visible = "Visible";
	public static final String STR_Scroll = "Scroll";
	public static final String STR_Hidden = "Hidden";
	public static final String STR_Auto = "Auto";

	public static int parse(String value) {
		// Visible is preset, so null or text such as "none" parses as 0, the same as "Visible".
		int scroll = Visible;
		if (STR_Visible.equalsIgnoreCase(value)) {
			scroll = Visible;
		} else if (STR_Scroll.equalsIgnoreCase(value)) {
			scroll = Scroll;
		} else if (STR_Hidden.equalsIgnoreCase(value)) {
			scroll = Hidden;
		} else if (STR_Auto.equalsIgnoreCase(value)) {
			scroll = Auto;
		}
		return scroll;
	}

	public static String toString(int value) {
		String ret = null;
		switch (value) {
			case Visible:
				ret = STR_Visible;
				break;
			case Scroll:
				ret = STR_Scroll;
				break;
			case Hidden:
				ret = STR_Hidden;
				break;
			case Auto:
				ret = STR_Auto;
				break;
		}
		return ret;
	}

}
