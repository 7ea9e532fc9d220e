/*
 * Translates value type names, from Integer and String through JSONObject and BigDecimal, to codes
 * 1 to 13 and back. The names are text labels matched against input, not Java class lookups, so no
 * class is loaded or checked. A name that passes through both methods comes back in the casing
 * declared here: "jsonarray" becomes 11 and then "JSONArray".
 */
package com.vellelia.yeslibrary.common.def;

public class JavaDataType {

	public static final String STR_USER_INT = "Integer";
	public static final String STR_USER_STRING = "String";
	/**
	 * Date is the name for the USER_DATETIME code, so parse("Date") gives 3 and toString(3) gives
	 * "Date".
	 */
	public static final String STR_USER_DATETIME = "Date";
	/**
	 * USER_NUMERIC pairs with this "Numeric" name in both directions.
	 */
	public static final String STR_USER_NEMERIC = "Numeric";
	public static final String STR_USER_BINARY = "Binary";
	public static final String STR_USER_BOOLEAN = "Boolean";
	public static final String STR_USER_LONG = "Long";
	public static final String STR_USER_DOCUMENT = "Document";
	public static final String STR_USER_DATATABLE = "DataTable";
	public static final String STR_USER_JSONOBJECT = "JSONObject";
	public static final String STR_USER_JSONARRAY = "JSONArray";
	public static final String STR_USER_ITEMDATA = "ItemData";
	public static final String STR_USER_BIGDECIMAL = "BigDecimal";

	/**
	 * Numbering starts at 1, so 0 has no name and toString(0) returns null.
	 */
	public static final int USER_INT = 1;
	public static final int USER_STRING = 2;
	public static final int USER_DATETIME = 3;
	public static final int USER_NUMERIC = 4;
	public static final int USER_BINARY = 5;
	public static final int USER_BOOLEAN = 6;
	public static final int USER_LONG = 7;
	public static final int USER_DOCUMENT = 8;
	public static final int USER_DATATABLE = 9;
	public static final int USER_JSONOBJECT = 10;
	public static final int USER_JSONARRAY = 11;
	public static final int USER_ITEMDATA = 12;
	public static final int USER_BIGDECIMAL = 13;

	/**
	 * Checks the thirteen names in turn with equalsIgnoreCase. Because all the names are distinct,
	 * the order does not matter, and null, empty or unknown text returns -1.
	 */
	public static int parse(String s) {
		if (STR_USER_INT.equalsIgnoreCase(s))
			return USER_INT;
		else if (STR_USER_STRING.equalsIgnoreCase(s))
			return USER_STRING;
		else if (STR_USER_DATETIME.equalsIgnoreCase(s))
			return USER_DATETIME;
		else if (STR_USER_NEMERIC.equalsIgnoreCase(s))
			return USER_NUMERIC;
		else if (STR_USER_BINARY.equalsIgnoreCase(s))
			return USER_BINARY;
		else if (STR_USER_BOOLEAN.equalsIgnoreCase(s))
			return USER_BOOLEAN;
		else if (STR_USER_LONG.equalsIgnoreCase(s))
			return USER_LONG;
		else if (STR_USER_DOCUMENT.equalsIgnoreCase(s))
			return USER_DOCUMENT;
		else if (STR_USER_DATATABLE.equalsIgnoreCase(s))
			return USER_DATATABLE;
		else if (STR_USER_JSONOBJECT.equalsIgnoreCase(s))
			return USER_JSONOBJECT;
		else if (STR_USER_JSONARRAY.equalsIgnoreCase(s))
			return USER_JSONARRAY;
		else if (STR_USER_ITEMDATA.equalsIgnoreCase(s))
			return USER_ITEMDATA;
		else if (STR_USER_BIGDECIMAL.equalsIgnoreCase(s))
			return USER_BIGDECIMAL;
		else
			return -1;
	}

	/**
	 * Returns null for any code outside 1 to 13, including the -1 that parse produces.
	 */
	public static String toString(int DataType) {
		String type = null;
		switch (DataType) {
		case USER_INT:
			type = STR_USER_INT;
			break;
		case USER_STRING:
			type = STR_USER_STRING;
			break;
		case USER_DATETIME:
			type = STR_USER_DATETIME;
			break;
		case USER_NUMERIC:
			type = STR_USER_NEMERIC;
			break;
		case USER_BINARY:
			type = STR_USER_BINARY;
			break;
		case USER_BOOLEAN:
			type = STR_USER_BOOLEAN;
			break;
		case USER_LONG:
			type = STR_USER_LONG;
			break;
		case USER_DOCUMENT:
			type = STR_USER_DOCUMENT;
			break;
		case USER_DATATABLE:
			type = STR_USER_DATATABLE;
			break;
		case USER_JSONOBJECT:
			type = STR_USER_JSONOBJECT;
			break;
		case USER_JSONARRAY:
			type = STR_USER_JSONARRAY;
			break;
		case USER_ITEMDATA:
			type = STR_USER_ITEMDATA;
			break;
		case USER_BIGDECIMAL:
			type = STR_USER_BIGDECIMAL;
			break;
		}
		return type;
	}
}
