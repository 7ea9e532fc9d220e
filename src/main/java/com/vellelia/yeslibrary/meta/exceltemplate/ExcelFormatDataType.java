/*
 * Converts between integer codes and names for the kind of data a formatted cell holds: text,
 * dictionary, number, list, multi-list, money or date. The seven codes 0 to 6 pair with the STR_
 * names. parse maps a name to its code, and toString maps a code back.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelFormatDataType {
	/**
	 * Text is 0, but MetaExcelFormat starts its data type at Dict (1), so a fresh format is not
	 * Text.
	 */
	public final static int Text = 0;
	public final static int Dict = 1;
	public final static int Number = 2;
	public final static int List = 3;
	public final static int MultiList = 4;
	public final static int Money = 5;
	public final static int Date = 6;

	public static final String STR_Text = "Text";
	public static final String STR_Dict = "Dict";
	public static final String STR_Number = "Number";
	public static final String STR_List = "List";
	public static final String STR_MultiList = "MultiList";
	public static final String STR_Money = "Money";
	public static final String STR_Date = "Date";

	/**
	 * Case-insensitive, so "money" returns Money (5). Null or unrecognized names return -1, which
	 * toString turns into an empty string.
	 */
	public static int parse(String value) {
		if (STR_Text.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.Text;
		} else if (STR_Dict.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.Dict;
		} else if (STR_Number.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.Number;
		} else if (STR_List.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.List;
		} else if (STR_MultiList.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.MultiList;
		} else if (STR_Money.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.Money;
		} else if (STR_Date.equalsIgnoreCase(value)) {
			return ExcelFormatDataType.Date;
		}
		return -1;
	}

	public static String toString(int value) {
		// Stays empty for any code without a case, for example 7 or -1.
		String str = "";
		switch (value) {
		case ExcelFormatDataType.Text:
			str = STR_Text;
			break;
		case ExcelFormatDataType.Dict:
			str = STR_Dict;
			break;
		case ExcelFormatDataType.Number:
			str = STR_Number;
			break;
		case ExcelFormatDataType.List:
			str = STR_List;
			break;
		case ExcelFormatDataType.MultiList:
			str = STR_MultiList;
			break;
		case ExcelFormatDataType.Money:
			str = STR_Money;
			break;
		case ExcelFormatDataType.Date:
			str = STR_Date;
			break;
		}
		return str;
	}
}
