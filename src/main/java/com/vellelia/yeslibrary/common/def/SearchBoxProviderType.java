/*
 * Converts a search box's data provider kind between codes 0–2 and case-insensitive names.
 * Unmatched names parse to -1, and unmatched codes format to null.
 */
package com.vellelia.yeslibrary.common.def;

public class SearchBoxProviderType {

	public static final int DataObject = 0;
	public static final int SQL = 1;
	public static final int Interface = 2;

	public static final String STR_DataObject = "DataObject";
	public static final String STR_SQL = "SQL";
	public static final String STR_Interface = "Interface";

	public static final int parse(String text) {
		// The checks run DataObject, then SQL, then Interface, with each comparison made on a
		// constant, so null input yields -1.
		return STR_DataObject.equalsIgnoreCase(text) ? DataObject : STR_SQL
				.equalsIgnoreCase(text) ? SQL : STR_Interface
				.equalsIgnoreCase(text) ? Interface : -1;
	}

	public static final String toString(int value) {
		String ret = null;
		switch (value) {
		case DataObject:
			ret = STR_DataObject;
			break;
		case SQL:
			ret = STR_SQL;
			break;
		case Interface:
			ret = STR_Interface;
			break;
		}
		return ret;
	}
}
