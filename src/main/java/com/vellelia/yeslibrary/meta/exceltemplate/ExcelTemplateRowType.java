/*
 * Maps template row kinds (head, detail head, detail, group and fix) between integer codes and
 * names. parse and toString are inverses for the five known kinds, and give -1 or "" for anything
 * else.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateRowType {
	/**
	 * Codes start at 1, not 0, so 0 is not a row type here and toString(0) returns "".
	 */
	public final static int Head = 1;
	public final static int DetailHead = 2;
	public final static int Detail = 3;
	public final static int Group = 4;
	public final static int Fix = 5;
	
	public static final String STR_Head = "Head";
	public static final String STR_DetailHead = "DetailHead";
	public static final String STR_Detail = "Detail";
	public static final String STR_Group = "Group";
	public static final String STR_Fix = "Fix";

	/**
	 * Each check compares the whole string, ignoring case, so "detail" gives Detail (3) and never
	 * matches DetailHead. Null or unknown text returns -1.
	 */
	public static int parse(String value) {
		if(STR_Head.equalsIgnoreCase(value)) {
			return ExcelTemplateRowType.Head;
		} else if(STR_DetailHead.equalsIgnoreCase(value)) {
			return ExcelTemplateRowType.DetailHead;
		} else if(STR_Detail.equalsIgnoreCase(value)) {
			return ExcelTemplateRowType.Detail;
		} else if(STR_Group.equalsIgnoreCase(value)) {
			return ExcelTemplateRowType.Group;
		} else if(STR_Fix.equalsIgnoreCase(value)) {
			return ExcelTemplateRowType.Fix;
		}
		return -1;
	}
	
	public static String toString(int value) {
		String str = "";
		switch (value) {
		case ExcelTemplateRowType.Head:
			str = STR_Head;
			break;
		case ExcelTemplateRowType.DetailHead:
			str = STR_DetailHead;
			break;
		case ExcelTemplateRowType.Detail:
			str = STR_Detail;
			break;
		case ExcelTemplateRowType.Group:
			str = STR_Group;
			break;
		case ExcelTemplateRowType.Fix:
			str = STR_Fix;
			break;
		}
		return str;
	}
}
