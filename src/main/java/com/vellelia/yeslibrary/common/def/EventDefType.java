/*
 * Maps the single event definition kind Signal to code 0 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class EventDefType {

	public final static int Signal = 0;

	public final static String Str_Signal = "Signal";

	/**
	 * Case is ignored; null or any text other than "signal" gives -1.
	 */
	public static int parse(String key) {
		if ("Signal".equalsIgnoreCase(key)) {
			return Signal;
		}
		return -1;
	}

	/**
	 * Codes other than 0 return null.
	 */
	public static String toString(int type) {
		String s = null;
		switch (type) {
			case Signal :
				s = Str_Signal;
				break;
		}
		return s;
	}
}
