/*
 * Maps image scale type names such as Fit_XY or Center_Crop to codes 0 to 5 and back. The codes
 * are plain indices, and no Android type is involved in this class.
 */
package com.vellelia.yeslibrary.common.def;

public class ImageScaleType {
	public final static String STR_CENTER = "Center";
	public final static String STR_FIT_XY = "Fit_XY";
	public final static String STR_FIT_START = "Fit_Start";
	public final static String STR_FIT_CENTER = "Fit_Center";
	public final static String STR_FIT_END = "Fit_End";
	public final static String STR_CENTER_CROP = "Center_Crop";
	
	public final static int CENTER = 0;
	public final static int FIT_XY = 1;
	public final static int FIT_START = 2;
	public final static int FIT_CENTER = 3;
	public final static int FIT_END = 4;
	public final static int CENTER_CROP = 5;
	
	/**
	 * Underscores are part of each name, so "fitxy" does not match. Only letter case is ignored,
	 * and unknown or null text gives -1.
	 */
	public static int parse(String s) {
		if (STR_CENTER.equalsIgnoreCase(s))
			return CENTER;
		else if (STR_FIT_XY.equalsIgnoreCase(s))
			return FIT_XY;
		else if (STR_FIT_START.equalsIgnoreCase(s))
			return FIT_START;
		else if (STR_FIT_CENTER.equalsIgnoreCase(s))
			return FIT_CENTER;
		else if (STR_FIT_END.equalsIgnoreCase(s))
			return FIT_END;
		else if (STR_CENTER_CROP.equalsIgnoreCase(s))
			return CENTER_CROP;
		else
			return -1;
	}

	/**
	 * Codes outside 0 to 5 return the empty string.
	 */
	public static String toString(int scaleType) {
		String s = "";
		switch (scaleType) {
		case CENTER:
			s = STR_CENTER;
			break;
		case FIT_XY:
			s = STR_FIT_XY;
			break;
		case FIT_START:
			s = STR_FIT_START;
			break;
		case FIT_CENTER:
			s = STR_FIT_CENTER;
			break;
		case FIT_END:
			s = STR_FIT_END;
			break;
		case CENTER_CROP:
			s = STR_CENTER_CROP;
			break;
		}
		return s;
	}
}
