/*
 * Maps lower-case time-unit words to codes 0 to 5, minute through year, and back through two parse
 * overloads. The int overload returns the empty string for codes outside that range.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveTimeType {
	
	public static final int MINUTE = 0;
	public static final int HOUR = 1;
	public static final int DAY = 2;
	public static final int WEEK = 3;
	public static final int MONTH = 4;
	public static final int YEAR = 5;
	public static final String STR_MINUTE = "minute";
	public static final String STR_HOUR = "hour";
	public static final String STR_DAY = "day";
	public static final String STR_WEEK = "week";
	public static final String STR_MONTH = "month";
	public static final String STR_YEAR = "year";
	
	public static int parse(String where) {
		// where must be non-null because equalsIgnoreCase is called on it. Matching ignores case,
		// so "Hour" returns 1, and unmatched text returns -1.
		if (where.equalsIgnoreCase(STR_MINUTE)) {
			return MINUTE;
		} else if (where.equalsIgnoreCase(STR_HOUR)) {
			return HOUR;
		} else if (where.equalsIgnoreCase(STR_DAY)) {
			return DAY;
		} else if (where.equalsIgnoreCase(STR_WEEK)) {
			return WEEK;
		} else if (where.equalsIgnoreCase(STR_MONTH)) {
			return MONTH;
		} else if (where.equalsIgnoreCase(STR_YEAR)) {
			return YEAR;
		} else {
			return -1;
		}
	}
	
	public static String parse(int where) {
		switch(where) {
			case MINUTE: return STR_MINUTE;
			case HOUR: return STR_HOUR;
			case DAY: return STR_DAY;
			case WEEK: return STR_WEEK;
			case MONTH: return STR_MONTH;
			case YEAR: return STR_YEAR; 
			default: return "";
		}
	}
}
