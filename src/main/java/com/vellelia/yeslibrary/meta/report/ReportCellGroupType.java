/*
 * Converts cell grouping modes None (0), RowGroup (1) and RowTreeGroup (2) between codes and
 * case-insensitive names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellGroupType {
	public final static int None = 0;
	public final static int RowGroup = 1;
	public final static int RowTreeGroup = 2;
	
	public final static String STR_None = "None";
	public final static String STR_RowGroup = "RowGroup";
	public final static String STR_RowTreeGroup = "RowTreeGroup";
	
	public static int parse(String aValue){
		// Checks run in order and the first match wins; parse("rowtreegroup") returns 2, while
		// null or unknown text returns -1.
		if(STR_None.equalsIgnoreCase(aValue))return None;
		if(STR_RowGroup.equalsIgnoreCase(aValue))return RowGroup;
		if(STR_RowTreeGroup.equalsIgnoreCase(aValue))return RowTreeGroup;
		return -1;
	}
	
	public static String getListString() {
		// Three label,code pairs separated by semicolons, one per mode, codes 0 to 2.
		return "无分组,0;行分组,1;树形行分组,2";
	}
	
	public static String toString(int aValue){
		// Starts empty, so codes outside 0 to 2 return "" rather than null.
		String result = "";
		switch(aValue){
			case None :
				result = STR_None; break;
			case RowGroup :
				result = STR_RowGroup; break;
			case RowTreeGroup :
				result = STR_RowTreeGroup; break;
		}
		return result;
	}
}
