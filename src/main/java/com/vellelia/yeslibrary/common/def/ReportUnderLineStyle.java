/*
 * Maps report underline styles between names and integer codes, with None (-1) as the fallback
 * both ways. parse returns -1 for unmatched names, and toString returns "None" for any unmatched
 * code.
 */
package com.vellelia.yeslibrary.common.def;

public class ReportUnderLineStyle {
	
	public static final String STR_SOLIDNORMAL = "SolidNormal";
	public static final String STR_DASHED = "Dashed";
	public static final String STR_SOLIDBOLD = "SolidBold";
	public static final String STR_NONE = "None";
	
	public static final int SolidNormal = 0;
	public static final int Dashed = 1;
	public static final int SolidBold = 2;
	public static final int None = -1;
	
    public static int parse(String name) {
    	// name must not be null, because equalsIgnoreCase is invoked on it rather than on the
    	// constants.
    	if(name.equalsIgnoreCase(STR_SOLIDNORMAL)){
    		return SolidNormal;
    	}else if(name.equalsIgnoreCase(STR_DASHED)){
    		return Dashed;
    	}else if(name.equalsIgnoreCase(STR_SOLIDBOLD)){
    		return SolidBold;
    	}
        return None;		
	}

	public static String toString(int value) {
		String ret = STR_NONE;
		switch (value) {
		case SolidNormal:
			ret = STR_SOLIDNORMAL;
			break;
		case Dashed:
			ret = STR_DASHED;
			break;
		case SolidBold:
			ret = STR_SOLIDBOLD;
			break;
		}
		return ret;
	}
}
