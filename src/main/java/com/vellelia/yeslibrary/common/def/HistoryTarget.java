/*
 * Recognises a single history target name, DB, as code 0.
 */
package com.vellelia.yeslibrary.common.def;

public class HistoryTarget {
	public final static String STR_DB = "DB";
	
	public final static int DB = 0;

	public static int parse(String s) {
		if (STR_DB.equalsIgnoreCase(s))
			return DB;
		else
			return -1;
	}

	/**
	 * Only 0 maps back to "DB", and every other code returns an empty string.
	 */
	public static String toString(int historyType) {
		String s = "";
		switch (historyType) {
		case DB:
			s = STR_DB;
			break;
		}
		return s;
	}
}
