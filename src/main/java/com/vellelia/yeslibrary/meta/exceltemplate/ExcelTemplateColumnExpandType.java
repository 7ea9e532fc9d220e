/*
 * Two-way mapping between the codes 0 and 1 and the names "Title" and "Data".
 * MetaExcelColumnExpand keeps this code in its expandType.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateColumnExpandType {
	public final static int Title = 0;
	/**
	 * Data is 1 here but 0 in ExcelTemplateColumnExpandSourceType, so the two "Data" codes must
	 * not be mixed between the classes.
	 */
	public final static int Data = 1;

	public static final String STR_Title = "Title";
	public static final String STR_Data = "Data";
	
	public static int parse(String value) {
		if(STR_Title.equalsIgnoreCase(value)) {
			return ExcelTemplateColumnExpandType.Title;
		} else if(STR_Data.equalsIgnoreCase(value)) {
			return ExcelTemplateColumnExpandType.Data;
		}
		return -1;
	}
	
	public static String toString(int value) {
		String str = "";
		switch (value) {
		case ExcelTemplateColumnExpandType.Title:
			str = STR_Title;
			break;
		case ExcelTemplateColumnExpandType.Data:
			str = STR_Data;
			break;
		}
		return str;
	}
}
