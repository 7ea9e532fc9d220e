/*
 * Converts column expansion kinds Title (0) and Data (1) between codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportColumnExpandType {
	public final static int Title = 0;
	public final static int Data = 1;
	
	public final static String STR_Title = "Title";
	public final static String STR_Data = "Data";
	
	public static int parse(String aValue){
		// Case-insensitive: parse("data") returns 1, and unknown or null text returns -1.
		if(STR_Title.equalsIgnoreCase(aValue))return Title;
		if(STR_Data.equalsIgnoreCase(aValue))return Data;
		return -1;
	}
	
	public static String toString(int aValue){
		// Unknown codes give the empty string.
		String result = "";
		switch(aValue){
			case Title :
				result = STR_Title; break;
			case Data :
				result = STR_Data; break;
		}
		return result;
	}

}
