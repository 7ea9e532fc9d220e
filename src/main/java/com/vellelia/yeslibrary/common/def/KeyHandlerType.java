/*
 * Recognises a single key handler name, Back, as code 4, and converts 4 back to that name.
 */
package com.vellelia.yeslibrary.common.def;

public class KeyHandlerType {
	public final static String STR_BACK = "Back";

	public final static int BACK = 4;

	public static int parse(String s) {
		if (STR_BACK.equalsIgnoreCase(s))
			return BACK;
		else
			return -1;
	}

	/**
	 * The default branch leaves strtype null, so any code other than BACK returns null.
	 */
	public static String format(int t) {
		String strtype = null;
		switch (t) {
		case BACK:
			strtype = STR_BACK;
			break;
		default:
			break;
		}
		return strtype;
	}

}
