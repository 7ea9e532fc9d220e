/*
 * Translates date granularity between names and codes, matching names case-insensitively: Day,
 * Month, Year and FiscalMonth are 0 to 3, and None is -1.
 */
package com.vellelia.yeslibrary.meta.datamigration;

// 取值粒度
public class DMPeriodGranularityType {
	public static final String	STR_None		= "";
	public static final String	STR_Day			= "Day";
	public static final String	STR_Month		= "Month";
	public static final String	STR_Year		= "Year";
	public static final String	STR_FiscalMonth	= "FiscalMonth";

	/**
	 * None shares -1 with the unmatched result of parse, so callers cannot tell a None entry from
	 * unknown text by the code alone.
	 */
	public static final int		None			= -1;
	public static final int		Day				= 0;
	public static final int		Month			= 1;
	public static final int		Year			= 2;
	public static final int		FiscalMonth		= 3;

	public static int parse(String value) {
		if (STR_Day.equalsIgnoreCase(value)) {
			return Day;
		} else if (STR_Month.equalsIgnoreCase(value)) {
			return Month;
		} else if (STR_Year.equalsIgnoreCase(value)) {
			return Year;
		} else if (STR_FiscalMonth.equalsIgnoreCase(value)) {
			return FiscalMonth;
		} else if (STR_None.equalsIgnoreCase(value)) {
			return None;
		}
		return -1;
	}

	public static String toString(int value) {
		// A code outside -1 to 3 matches no case and returns this initial empty string.
		String str = "";
		switch (value) {
		case Day:
			str = STR_Day;
			break;
		case Month:
			str = STR_Month;
			break;
		case Year:
			str = STR_Year;
			break;
		case FiscalMonth:
			str = STR_FiscalMonth;
			break;
		case None:
			str = STR_None;
			break;
		}
		return str;
	}
}
