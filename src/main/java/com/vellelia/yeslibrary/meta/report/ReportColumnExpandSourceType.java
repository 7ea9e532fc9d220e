/*
 * Converts column expansion sources Data (0) and Custom (1) between codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportColumnExpandSourceType {
	public final static int Data = 0;
	public final static int Custom = 1;
	
	public final static String STR_Data = "Data";
	public final static String STR_Custom = "Custom";
	
	public static int parse(String aValue){
		// Ignores case, so parse("custom") is 1; unmatched or null input yields -1.
		if(STR_Data.equalsIgnoreCase(aValue))return Data;
		if(STR_Custom.equalsIgnoreCase(aValue))return Custom;
		return -1;
	}
	
	public static String toString(int aValue){
		// Codes other than 0 and 1 return "".
		String result = "";
		switch(aValue){
			case Data :
				result = STR_Data; break;
			case Custom :
				result = STR_Custom; break;
		}
		return result;
	}
}
