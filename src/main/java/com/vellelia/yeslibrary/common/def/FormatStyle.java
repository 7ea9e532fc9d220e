/*
 * Converts the number format style names for percent, dollar and RMB to codes 0 to 2 and back;
 * format is the reverse of parse and yields the style name, not formatted text.
 */
package com.vellelia.yeslibrary.common.def;

public class FormatStyle {
	public static final String STR_PERCENTSTYLE = "PercentStyle";
	public static final String STR_DOLLARSTYLE = "DollarStyle";
	public static final String STR_RMBSTYLE = "RMBStyle";

	public static final int PERCENTSTYLE = 0;
	public static final int DOLLARSTYLE = 1;
	public static final int RMBSTYLE = 2;

	/**
	 * The match is case-insensitive, so "rmbstyle" gives 2, while null or unknown names give -1.
	 */
	public static int parse(String formatstyle) {
		if (STR_PERCENTSTYLE.equalsIgnoreCase(formatstyle)) {
			return PERCENTSTYLE;
		} else if (STR_DOLLARSTYLE.equalsIgnoreCase(formatstyle)) {
			return DOLLARSTYLE;
		} else if (STR_RMBSTYLE.equalsIgnoreCase(formatstyle)) {
			return RMBSTYLE;
		} else {
			return -1;
		}
	}

	/**
	 * Returns null for any code other than 0, 1 or 2.
	 */
	public static String format(int formatstyle) {
		String strformat = null;
		switch (formatstyle) {
		case PERCENTSTYLE:
			strformat = STR_PERCENTSTYLE;
			break;
		case DOLLARSTYLE:
			strformat = STR_DOLLARSTYLE;
			break;
		case RMBSTYLE:
			strformat = STR_RMBSTYLE;
			break;
		}
		return strformat;
	}
}
