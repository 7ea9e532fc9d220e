package com.vellelia.yeslibrary.common.util;

import java.util.ArrayList;

/**
 * String tests and literal (non-regex) replace, split and search.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for null and "". Whitespace counts as content; see isBlankOrNull.
	 */
	public static boolean isEmptyStr(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * True for null and for strings of whitespace only.
	 */
	public static boolean isBlankOrNull(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Whether text holds sub starting at index at. An index out of range gives false.
	 */
	public static boolean isString(String text, String sub, int at) {
		if (text == null || sub == null || at < 0) {
			return false;
		}
		return text.startsWith(sub, at);
	}

	/**
	 * Replaces every occurrence of oldStr literally; characters such as '&' or '$' have no special
	 * meaning. An empty oldStr leaves the text unchanged, and null text gives null.
	 */
	public static String replaceAll(String text, String oldStr, String newStr) {
		if (text == null || isEmptyStr(oldStr)) {
			return text;
		}
		if (newStr == null) {
			newStr = "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		int from = 0;
		int at = text.indexOf(oldStr, from);
		while (at >= 0) {
			sb.append(text, from, at).append(newStr);
			from = at + oldStr.length();
			at = text.indexOf(oldStr, from);
		}
		sb.append(text, from, text.length());
		return sb.toString();
	}

	/**
	 * A decimal number: optional sign, digits, and at most one point with digits on at least one
	 * side, then an optional whole exponent, as a float is written (8.64E7). "12", "-3.5", ".5" and
	 * "1e5" pass; "", "1e", "1e2.5", "1,000" and "2024-01-01" do not.
	 */
	public static boolean isNum(String s) {
		if (isEmptyStr(s)) {
			return false;
		}
		int i = 0;
		char c = s.charAt(0);
		if (c == '-' || c == '+') {
			i = 1;
		}
		boolean digit = false;
		boolean point = false;
		for (; i < s.length(); i++) {
			c = s.charAt(i);
			if (c >= '0' && c <= '9') {
				digit = true;
			} else if (c == '.' && !point) {
				point = true;
			} else if ((c == 'e' || c == 'E') && digit) {
				String exponent = s.substring(i + 1);
				return isNum(exponent) && exponent.indexOf('.') < 0;
			} else {
				return false;
			}
		}
		return digit;
	}

	/**
	 * A Number, or text that isNum accepts. TypeConvertor.toDate reads such a value as epoch
	 * milliseconds.
	 */
	public static boolean isNumeric(Object value) {
		if (value instanceof Number) {
			return true;
		}
		return value instanceof String && isNum((String) value);
	}

	/**
	 * Splits at every literal occurrence of separator and drops empty parts, so null or "" gives
	 * an empty array and "A;;B;" gives {"A", "B"}.
	 */
	public static String[] split(String s, String separator) {
		ArrayList<String> parts = new ArrayList<String>();
		if (!isEmptyStr(s)) {
			if (isEmptyStr(separator)) {
				parts.add(s);
			} else {
				int from = 0;
				int at = s.indexOf(separator, from);
				while (at >= 0) {
					if (at > from) {
						parts.add(s.substring(from, at));
					}
					from = at + separator.length();
					at = s.indexOf(separator, from);
				}
				if (from < s.length()) {
					parts.add(s.substring(from));
				}
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Whether item is one of the separator-delimited entries of list, compared after trimming and
	 * case-sensitively: instr("Entity,View", "View", ",") is true, instr("Entity,View", "Vi", ",")
	 * is false.
	 */
	public static boolean instr(String list, String item, String separator) {
		if (list == null || item == null) {
			return false;
		}
		for (String part : split(list, separator)) {
			if (part.trim().equals(item.trim())) {
				return true;
			}
		}
		return false;
	}
}
