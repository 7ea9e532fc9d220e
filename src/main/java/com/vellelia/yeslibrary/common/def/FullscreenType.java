/*
 * Maps the full-screen mode names Fullscreen and Immersive to codes 0 and 1 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class FullscreenType {
	public static final String STR_FULLSCREEN = "Fullscreen";
	public static final String STR_IMMERSIVE = "Immersive";

	public static final int FULLSCREEN = 0;
	public static final int IMMERSIVE = 1;

	/**
	 * The match is case-insensitive, and null or any other text gives -1.
	 */
	public static int parse(String type) {
		if (STR_FULLSCREEN.equalsIgnoreCase(type)) {
			return FULLSCREEN;
		} else if (STR_IMMERSIVE.equalsIgnoreCase(type)) {
			return IMMERSIVE;
		} else {
			return -1;
		}
	}
	
	/**
	 * An unknown code keeps the empty-string default, so -1 becomes "" rather than null.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
		case FULLSCREEN:
			s = STR_FULLSCREEN;
			break;
		case IMMERSIVE:
			s = STR_IMMERSIVE;
			break;
		}
		
		return s;
	}
}
