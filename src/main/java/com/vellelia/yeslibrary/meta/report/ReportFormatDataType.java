/*
 * Converts the seven format data types, Text (0) through Date (6), between integer codes and
 * names; parse and toString are inverses for codes 0 to 6.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportFormatDataType {
	public final static int Text = 0;
	public final static int Dict = 1;
	public final static int Number = 2;
	public final static int List = 3;
	public final static int MultiList = 4;
	public final static int Money = 5;
	public final static int Date = 6;
	
	public final static String STR_Text = "Text";
	public final static String STR_Dict = "Dict";
	public final static String STR_Number = "Number";
	public final static String STR_List = "List";
	public final static String STR_MultiList = "MultiList";
	public final static String STR_Money = "Money";
	public final static String STR_Date = "Date";
	
	public static int parse(String aValue) {
		// Names are tested in code order ignoring case, and no two differ only by case, so the
		// first match is the only one: parse("multilist") returns 4 and parse("List") returns 3.
		if (STR_Text.equalsIgnoreCase(aValue)) {
			return Text;
		}
		if (STR_Dict.equalsIgnoreCase(aValue)) {
			return Dict;
		}
		if (STR_Number.equalsIgnoreCase(aValue)) {
			return Number;
		}
		if (STR_List.equalsIgnoreCase(aValue)) {
			return List;
		}
		if (STR_MultiList.equalsIgnoreCase(aValue)) {
			return MultiList;
		}
		if (STR_Money.equalsIgnoreCase(aValue)) {
			return Money;
		}
		if (STR_Date.equalsIgnoreCase(aValue)) {
			return Date;
		}
		return -1;
	}

	public static String toString(int aValue) {
		// Any code outside 0 to 6, including -1 from a failed parse, maps back to the empty
		// string.
		String result = "";
		switch (aValue) {
		case Text:
			result = STR_Text;
			break;
		case Dict:
			result = STR_Dict;
			break;
		case Number:
			result = STR_Number;
			break;
		case List:
			result = STR_List;
			break;
		case MultiList:
			result = STR_MultiList;
			break;
		case Money:
			result = STR_Money;
			break;
		case Date:
			result = STR_Date;
			break;
		}
		return result;
	}
}
