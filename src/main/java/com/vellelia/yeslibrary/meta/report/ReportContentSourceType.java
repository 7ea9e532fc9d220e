/*
 * Converts the content sources Field (0), Formula (1), Interface (2), PageNo (3) and Const (4)
 * between codes and names, and supplies a label list for part of them.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportContentSourceType {
	public final static int Field = 0;
	public final static int Formula = 1;
	public final static int Interface = 2;
	public final static int PageNo = 3;
	public final static int Const = 4;
	
	public final static String STR_Field = "Field";
	public final static String STR_Formula = "Formula";
	public final static String STR_Interface = "Interface";
	public final static String STR_PageNo = "PageNo";
	public final static String STR_Const = "Const";
	
	public static int parse(String aValue) {
		// Each name is compared ignoring case: parse("pageno") returns 3, and null or unknown text
		// returns -1.
		if (STR_Field.equalsIgnoreCase(aValue)) {
			return Field;
		}
		if (STR_Formula.equalsIgnoreCase(aValue)) {
			return Formula;
		}
		if (STR_Interface.equalsIgnoreCase(aValue)) {
			return Interface;
		}
		if (STR_PageNo.equalsIgnoreCase(aValue)) {
			return PageNo;
		}
		if (STR_Const.equalsIgnoreCase(aValue)) {
			return Const;
		}
		return -1;
	}
	
	public static String getListString() {
		// Holds label,code pairs for codes 0 to 2 only; PageNo (3) and Const (4) have no entry in
		// this list, though parse and toString handle them.
		return "字段,0;公式,1;接口,2";
	}

	public static String toString(int aValue) {
		// Codes outside 0 to 4 leave this empty string as the result.
		String result = "";
		switch (aValue) {
		case Field:
			result = STR_Field;
			break;
		case Formula:
			result = STR_Formula;
			break;
		case Interface:
			result = STR_Interface;
			break;
		case PageNo:
			result = STR_PageNo;
			break;
		case Const:
			result = STR_Const;
			break;
		}
		return result;
	}
}
