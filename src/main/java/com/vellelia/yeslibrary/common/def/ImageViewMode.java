/*
 * Maps the image view modes Self and Pop to codes 0 and 1 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageViewMode {
	public final static String STR_SELF = "Self";
	public final static String STR_POP = "Pop";
	
	public final static int SELF = 0;
	public final static int POP = 1;
	
	/**
	 * The match is case-insensitive, and null or other text gives -1.
	 */
	public static int parse(String s) {
		if (STR_SELF.equalsIgnoreCase(s))
			return SELF;
		else if (STR_POP.equalsIgnoreCase(s))
			return POP;
		else
			return -1;
	}

	/**
	 * Codes not listed return an empty string.
	 */
	public static String toString(int mode) {
		String s = "";
		switch (mode) {
		case SELF:
			s = STR_SELF;
			break;
		case POP:
			s = STR_POP;
			break;
		}
		return s;
	}
}
