package com.vellelia.yeslibrary.common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date parsing and the date arithmetic of the script functions. Interval names follow the ones
 * DateDiff accepts: "yyyy" year, "q" quarter, "m" month, "y" and "d" day, "w" and "ww" week, "h"
 * hour, "n" minute, "s" second (case ignored).
 */
public final class DateUtil {

	/**
	 * Tried in this order when no pattern is given; each must match the whole text.
	 */
	private static final String[] PATTERNS = {
			"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy/MM/dd",
			"yyyyMMddHHmmss", "yyyyMMdd" };

	private DateUtil() {
	}

	public static Date getDate(String text) throws ParseException {
		return getDate(text, null);
	}

	/**
	 * With a pattern, the text is parsed with it. With a null or empty pattern, the PATTERNS are
	 * tried in turn, so "2024-03-05" and "2024-03-05 14:30:00" both parse. Text that fits none
	 * throws ParseException.
	 */
	public static Date getDate(String text, String pattern) throws ParseException {
		if (text == null) {
			throw new ParseException("null", 0);
		}
		String s = text.trim();
		if (!StringUtil.isEmptyStr(pattern)) {
			return new SimpleDateFormat(pattern).parse(s);
		}
		for (String p : PATTERNS) {
			SimpleDateFormat format = new SimpleDateFormat(p);
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date date = format.parse(s, pos);
			if (date != null && pos.getIndex() == s.length()) {
				return date;
			}
		}
		throw new ParseException(text, 0);
	}

	/**
	 * Day of the week as Calendar numbers it: 1 for Sunday through 7 for Saturday.
	 */
	public static int getWeekDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Adds count intervals (negative to go back) to date and returns a new Date. Month and year
	 * steps keep the day of month where possible: Jan 31 plus one "m" gives the last day of
	 * February. A null date or an unknown interval gives null.
	 */
	public static Date dateAdd(String interval, int count, Date date) {
		if (date == null || interval == null) {
			return null;
		}
		int field;
		String unit = interval.trim().toLowerCase();
		if (unit.equals("yyyy")) {
			field = Calendar.YEAR;
		} else if (unit.equals("q")) {
			field = Calendar.MONTH;
			count *= 3;
		} else if (unit.equals("m")) {
			field = Calendar.MONTH;
		} else if (unit.equals("y") || unit.equals("d")) {
			field = Calendar.DAY_OF_MONTH;
		} else if (unit.equals("w") || unit.equals("ww")) {
			field = Calendar.DAY_OF_MONTH;
			count *= 7;
		} else if (unit.equals("h")) {
			field = Calendar.HOUR_OF_DAY;
		} else if (unit.equals("n")) {
			field = Calendar.MINUTE;
		} else if (unit.equals("s")) {
			field = Calendar.SECOND;
		} else {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(field, count);
		return calendar.getTime();
	}
}
