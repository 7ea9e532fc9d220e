/*
 * Two-way mapping between the codes 0 and 1 and the names "Data" and "Custom".
 * MetaExcelColumnExpand keeps this code in its sourceType, whose starting value -1 matches no
 * name.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateColumnExpandSourceType {
	public final static int Data = 0;
	public final static int Custom = 1;

	public static final String STR_Data = "Data";
	public static final String STR_Custom = "Custom";
	
	/**
	 * Case-insensitive full-string match. Null or unknown text returns -1, and toString returns ""
	 * for -1.
	 */
	public static int parse(String value) {
		if(STR_Data.equalsIgnoreCase(value)) {
			return ExcelTemplateColumnExpandSourceType.Data;
		} else if(STR_Custom.equalsIgnoreCase(value)) {
			return ExcelTemplateColumnExpandSourceType.Custom;
		}
		return -1;
	}
	
	public static String toString(int value) {
		String str = "";
		switch (value) {
		case ExcelTemplateColumnExpandSourceType.Data:
			str = STR_Data;
			break;
		case ExcelTemplateColumnExpandSourceType.Custom:
			str = STR_Custom;
			break;
		}
		return str;
	}
}
