/*
 * Converts page-number styles Page (0) and PageOfCount (1) between codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellPageNo {
	public final static int Page = 0;
	public final static int PageOfCount = 1;
	
	public final static String STR_Page = "Page";
	public final static String STR_PageOfCount = "PageOfCount";
	
	public static int parse(String aValue){
		// Case-insensitive: parse("PAGEOFCOUNT") returns 1; anything else, including null, returns
		// -1.
		if(STR_Page.equalsIgnoreCase(aValue))return Page;
		if(STR_PageOfCount.equalsIgnoreCase(aValue))return PageOfCount;
		return -1;
	}
	
	public static String toString(int aValue){
		// Unmatched codes fall through the switch and return the empty string.
		String result = "";
		switch(aValue){
			case Page :
				result = STR_Page; break;
			case PageOfCount :
				result = STR_PageOfCount; break;						
		}
		return result;
	}
}
