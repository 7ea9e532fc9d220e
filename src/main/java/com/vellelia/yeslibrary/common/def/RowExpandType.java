/*
 * Converts row expansion sources between codes (0 Dict, 1 Query) and names. Unknown names parse to
 * -1, and unknown codes format to an empty string.
 */
package com.vellelia.yeslibrary.common.def;

public class RowExpandType {

	public static final int DICT = 0;
	public static final int QUERY = 1;

	public static final String STR_DICT = "Dict";
	public static final String STR_QUERY = "Query";

	public static int parse(String value) {
		return STR_DICT.equalsIgnoreCase(value) ? DICT : STR_QUERY.equalsIgnoreCase(value) ? QUERY : -1;
	}

	public static String toString(int ret) {
		String strvalue = "";
		switch (ret) {
		case DICT:
			strvalue = STR_DICT;
			break;
		case QUERY:
			strvalue = STR_QUERY;
			break;

		}
		return strvalue;
	}
}
