/*
 * Encodes the platforms something starts on as a bit set, built from "|"-separated names, and
 * turns it back into that text. Names match case-sensitively, and PC is 0, so it contributes no
 * bit and is reported only when the whole value is 0.
 */
package com.vellelia.yeslibrary.common.def;

public class StartPlatform {
	public static final int PC = 0x0;
	public static final int Mobile = 0x01;
	public static final int Android = 0x2;
	public static final int IOS = 0x8;
	public static final int All = 0x4;

	public static final String STR_PC = "PC";
	public static final String STR_Mobile = "Mobile";
	public static final String STR_Android = "Android";
	public static final String STR_IOS = "IOS";
	public static final String STR_All = "All";

	public static int parse(String value) {
		// Null or empty text gives -1, whereas text with no recognised names, such as "pc", gives
		// 0.
		if (value == null || value.isEmpty()) {
			return -1;
		}

		int loc = 0;
		// The separator is escaped because split takes a regular expression; "Mobile|IOS" yields 1
		// | 8 = 9.
		String[] values = value.split("\\|");
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(STR_PC)) {
				loc |= PC;
			} else if (values[i].equals(STR_Mobile)) {
				loc |= Mobile;
			} else if (values[i].equals(STR_Android)) {
				loc |= Android;
			} else if (values[i].equals(STR_IOS)) {
				loc |= IOS;
			}
		}

		return loc;
	}

	/**
	 * Joins the matched names with "|" and drops the leading separator; a nonzero value with no
	 * matching bits yields an empty string.
	 */
	public static String toString(int value) {
		String result = "";
		if (value == PC) {
			result += "|" + STR_PC;
		}
		if ((value & Mobile) != 0) {
			result += "|" + "Mobile";
		}
		if ((value & Android) != 0) {
			result += "|" + "Android";
		}
		if ((value & IOS) != 0) {
			result += "|" + "IOS";
		}
		return result.length() > 0 ? result.substring(1) : result;
	}
}
