/*
 * Maps Excel cell border styles between integer codes and their names, so template metadata can
 * hold a code and read or write it as text. parse and toString are inverses for the seven known
 * styles. Any other input gives -1 from parse or an empty string from toString.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelCellBorderType {
	/**
	 * Codes run 0 through 6 with no gaps. Border_None is 0, which MetaExcelBorder uses as the
	 * starting style for every edge.
	 */
	public final static int Border_None = 0;
	public final static int Border_Double = 1;
	public final static int Border_Thin = 2;
	public final static int Border_Medium = 3;
	public final static int Border_Dashed = 4;
	public final static int Border_Hair = 5;
	public final static int Border_Thick = 6;

	public static final String STR_Border_None = "None";
	public static final String STR_Border_Double = "Double";
	public static final String STR_Border_Thin = "Thin";
	public static final String STR_Border_Medium = "Medium";
	public static final String STR_Border_Dashed = "Dashed";
	public static final String STR_Border_Hair = "Hair";
	public static final String STR_Border_Thick = "Thick";
	/**
	 * Matching ignores case, so "thin" and "THIN" both give Border_Thin (2). A null or unknown
	 * name matches no branch, because equalsIgnoreCase returns false for null, and falls through
	 * to -1.
	 */
	public static int parse(String value) {
		if(STR_Border_None.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_None;
		} else if(STR_Border_Double.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Double;
		} else if(STR_Border_Thin.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Thin;
		} else if(STR_Border_Medium.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Medium;
		} else if(STR_Border_Dashed.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Dashed;
		} else if(STR_Border_Hair.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Hair;
		} else if(STR_Border_Thick.equalsIgnoreCase(value)) {
			return ExcelCellBorderType.Border_Thick;
		}
		return -1;
	}
	public static String toString(int value) {
		// Codes outside 0..6, including the -1 from a failed parse, hit no case and return this
		// empty string.
		String str = "";
		switch (value) {
		case ExcelCellBorderType.Border_None:
			str = STR_Border_None;
			break;
		case ExcelCellBorderType.Border_Double:
			str = STR_Border_Double;
			break;
		case ExcelCellBorderType.Border_Thin:
			str = STR_Border_Thin;
			break;
		case ExcelCellBorderType.Border_Medium:
			str = STR_Border_Medium;
			break;
		case ExcelCellBorderType.Border_Dashed:
			str = STR_Border_Dashed;
			break;
		case ExcelCellBorderType.Border_Hair:
			str = STR_Border_Hair;
			break;
		case ExcelCellBorderType.Border_Thick:
			str = STR_Border_Thick;
			break;
		}
		return str;
	}
}
