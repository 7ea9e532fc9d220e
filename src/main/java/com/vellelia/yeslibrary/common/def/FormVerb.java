/*
 * Translates the form verb names Load, Save, Delete, Edit and Show to codes 0 to 4 and back, plus
 * an Other code of 100 that only toString handles.
 */
package com.vellelia.yeslibrary.common.def;

public class FormVerb {
	public static final String STR_Load = "Load";
	public static final String STR_Save = "Save";
	public static final String STR_Delete = "Delete";
	public static final String STR_Edit = "Edit";
	public static final String STR_Show = "Show";			//查看明细

	public static final String STR_Other = "Other";

	public static final int Load = 0;
	public static final int Save = 1;
	public static final int Delete = 2;
	public static final int Edit = 3;
	public static final int Show = 4;		//查看明细


	public static final int Other = 100;

	/**
	 * The match is case-insensitive, and "Other" is never tested, so parse("Other") returns -1
	 * rather than 100; null or unknown text also returns -1.
	 */
	public static int parse(String verb) {
		if (STR_Load.equalsIgnoreCase(verb))
			return Load;
		else if (STR_Save.equalsIgnoreCase(verb))
			return Save;
		else if (STR_Delete.equalsIgnoreCase(verb))
			return Delete;
		else if (STR_Edit.equalsIgnoreCase(verb))
			return Edit;
		else if (STR_Show.equalsIgnoreCase(verb))
			return Show;
		else
			return -1;
	}

	/**
	 * Handles 0 to 4 and 100, and any other code, such as -1, returns null.
	 */
	public static String toString(int value) {
		String s = null;
		switch (value) {
		case Load:
			s = STR_Load;
			break;
		case Save:
			s = STR_Save;
			break;
		case Delete:
			s = STR_Delete;
			break;
		case Edit:
			s = STR_Edit;
			break;
		case Show:
			s = STR_Show;
			break;

		case Other:
			s = STR_Other;
			break;
		}
		return s;
	}
}
