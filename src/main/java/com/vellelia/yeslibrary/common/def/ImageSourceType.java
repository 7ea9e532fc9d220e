/*
 * Converts the image source kinds Data, Resource and URL to codes 1 to 3 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageSourceType {
	public final static String STR_DATA = "Data";
	public final static String STR_RESOURCE = "Resource";
	public final static String STR_URL = "URL";
	
	/**
	 * Codes start at 1, so an int field left at its zero default matches none of them.
	 */
	public final static int DATA = 1;
	public final static int RESOURCE = 2;
	public final static int URL = 3;
	
	public static int parse(String s) {
		if (STR_DATA.equalsIgnoreCase(s))
			return DATA;
		else if (STR_RESOURCE.equalsIgnoreCase(s))
			return RESOURCE;
		else if (STR_URL.equalsIgnoreCase(s))
			return URL;
		else
			return -1;
	}
	
	/**
	 * Returns the empty string for 0, -1 or any other code not listed.
	 */
	public static String toString(int i) {
		String s = "";
		switch (i) {
		case DATA:
			s = STR_DATA;
			break;
		case RESOURCE:
			s = STR_RESOURCE;
			break;
		case URL:
			s = STR_URL;
			break;
		}
		return s;
	}
}
