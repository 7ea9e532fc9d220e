/*
 * Converts the layout animation order names Normal, Reverse and Random to codes 0 to 2 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class LayoutAnimOrderType {
	public final static String STR_NORMAL = "Normal";
	public final static String STR_REVERSE = "Reverse";
	public final static String STR_RANDOM = "Random";
	
	public final static int NORMAL = 0;
	public final static int REVERSE = 1;
	public final static int RANDOM = 2;
	
	/**
	 * The match is case-insensitive, and null or unknown text gives -1.
	 */
	public static int parse(String s) {
		if (STR_NORMAL.equalsIgnoreCase(s))
			return NORMAL;
		else if (STR_REVERSE.equalsIgnoreCase(s))
			return REVERSE;
		else if (STR_RANDOM.equalsIgnoreCase(s))
			return RANDOM;
		else
			return -1;
	}

	/**
	 * Codes outside 0 to 2 return the empty string rather than null.
	 */
	public static String toString(int anim) {
		String s = "";
		switch (anim) {
		case NORMAL:
			s = STR_NORMAL;
			break;
		case REVERSE:
			s =  STR_REVERSE;
			break;
		case RANDOM:
			s =  STR_RANDOM;
			break;
		}
		return s;
	}
}
