/*
 * Translates how period values are taken between case-insensitive names and codes: Default is 0,
 * Value is 1 and Map is 2. parse returns -1 for anything unmatched, including null.
 */
package com.vellelia.yeslibrary.meta.datamigration;

//取值方式
public class DMPeriodValuePeekType {
	public static final String	STR_Default	= "Default";
	public static final String	STR_Value	= "Value";
	public static final String	STR_Map		= "Map";

	public static final int		Default		= 0;
	public static final int		Value		= 1;
	public static final int		Map			= 2;

	public static int parse(String value) {
		if (STR_Default.equalsIgnoreCase(value)) {
			return Default;
		} else if (STR_Value.equalsIgnoreCase(value)) {
			return Value;
		} else if (STR_Map.equalsIgnoreCase(value)) {
			return Map;
		}
		return -1;
	}

	public static String toString(int value) {
		// Codes other than 0, 1 and 2 return the initial empty string rather than null.
		String str = "";
		switch (value) {
		case Default:
			str = STR_Default;
			break;
		case Value:
			str = STR_Value;
			break;
		case Map:
			str = STR_Map;
			break;
		}
		return str;
	}
}
