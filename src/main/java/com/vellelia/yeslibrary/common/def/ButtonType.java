/*
 * Maps Default and Upload to codes 1 and 2 and back. Unmatched or null names parse to -1, and
 * unknown codes, including 0, print as the empty string.
 */
package com.vellelia.yeslibrary.common.def;

public class ButtonType {
	public static final int DEFAULT = 1;
	public static final int UPLOAD = 2;

	public static final String STR_DEFAULT = "Default";
	public static final String STR_UPLOAD = "Upload";
	public static int parse(String type) {
		int b = -1;
		if (STR_DEFAULT.equalsIgnoreCase(type)) {
			b = DEFAULT;
		} else if (STR_UPLOAD.equalsIgnoreCase(type)) {
			b = UPLOAD;
		} 
		return b;
	}

	public static String toString(int typeInt){
		String str = "";

		switch(typeInt){
			case DEFAULT:
				str = STR_DEFAULT;
				break;
			case UPLOAD:
				str = STR_UPLOAD;
				break;
			}

		return str;
	}
}
