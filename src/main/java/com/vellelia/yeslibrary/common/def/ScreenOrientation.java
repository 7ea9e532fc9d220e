/*
 * Converts screen orientation settings between lower-case names and codes 0–2. valueOf plays the
 * role of parse and returns -1 for text it does not recognise, and toString returns null for codes
 * it does not define.
 */
package com.vellelia.yeslibrary.common.def;

public class ScreenOrientation {
	public static final String str_unspecified = "unspecified";
	public static final String str_landscape = "landscape";
	public static final String str_portrait = "portrait";

	public static final int unspecified = 0;
	public static final int landscape = 1;
	public static final int portrait = 2;
	
    public static int valueOf(String value){
    	// Comparisons ignore case, so "Landscape" maps to 1.
    	if(str_landscape.equalsIgnoreCase(value)){
    		return landscape;
    	}else if(str_portrait.equalsIgnoreCase(value)){
    		return portrait;
    	}else if(str_unspecified.equalsIgnoreCase(value)){
    		return unspecified;
    	}
    	return -1;
    }

	public static String toString(int value) {
		String ret = null;
		switch (value) {
		case landscape:
			ret = str_landscape;
			break;
		case portrait:
			ret = str_portrait;
			break;
		case unspecified:
			ret = str_unspecified;
			break;
		}
		return ret;
	}
}
