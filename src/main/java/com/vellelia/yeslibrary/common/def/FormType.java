/*
 * Maps the nine form type names, Normal through Template, to consecutive int codes 0 to 8 and
 * back. A name that passes through parse and then toString comes back in the casing declared here
 * rather than the casing given: "report" becomes 5 and then "Report".
 */
package com.vellelia.yeslibrary.common.def;

public class FormType {
	public static final String STR_Normal = "Normal";
	public static final String STR_Entity = "Entity";
	public static final String STR_Dict = "Dict";
	public static final String STR_View = "View";
	public static final String STR_Detail = "Detail";
	public static final String STR_Report = "Report";
	public static final String STR_ChainDict = "ChainDict";
	public static final String STR_CompDict = "CompDict";
	public static final String STR_Template = "Template";

	public static final int Normal = 0;
	public static final int Entity = 1;
	public static final int Dict = 2;
	public static final int View = 3;
	public static final int Detail = 4;
	public static final int Report = 5;
	public static final int ChainDict = 6;
	public static final int CompDict = 7;
	public static final int Template = 8;

	/**
	 * Each name is compared in turn with equalsIgnoreCase, so "entity" and "ENTITY" both give 1,
	 * while null, an empty string or an unknown name falls through to -1.
	 */
	public static int parse(String type) {
		if (STR_Normal.equalsIgnoreCase(type))
			return Normal;
		else if (STR_Entity.equalsIgnoreCase(type))
			return Entity;
		else if (STR_Dict.equalsIgnoreCase(type))
			return Dict;
		else if (STR_View.equalsIgnoreCase(type))
			return View;
		else if (STR_Detail.equalsIgnoreCase(type))
			return Detail;
		else if (STR_Report.equalsIgnoreCase(type))
			return Report;
		else if (STR_ChainDict.equalsIgnoreCase(type))
			return ChainDict;
		else if (STR_CompDict.equalsIgnoreCase(type))
			return CompDict;
		else if (STR_Template.equalsIgnoreCase(type))
			return Template;
		else
			return -1;
	}

	/**
	 * Codes outside 0 to 8 leave s null, so the result is null rather than the empty string that
	 * some other classes in this package return.
	 */
	public static String toString(int value) {
		String s = null;
		switch (value) {
		case Normal:
			s = STR_Normal;
			break;
		case Entity:
			s = STR_Entity;
			break;
		case Dict:
			s = STR_Dict;
			break;
		case View:
			s = STR_View;
			break;
		case Detail:
			s = STR_Detail;
			break;
		case Report:
			s = STR_Report;
			break;
		case ChainDict:
			s = STR_ChainDict;
			break;
		case CompDict:
			s = STR_CompDict;
			break;
		case Template:
			s = STR_Template;
			break;
		}

		return s;
	}
}
