/*
 * Converts menu entry kinds Form, Script, URL and Plugin between their names and the codes 0 to 3.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 菜单的条目类别
 */
public class EntryItemType {

	public final static int Form = 0;
	public final static int Script = 1;
	public final static int URL = 2;
	public final static int Plugin = 3;

	public final static String STR_Form = "Form";
	public final static String STR_Script = "Script";
	public final static String STR_URL = "URL";
	public final static String STR_Plugin = "Plugin";

	/**
	 * Case-insensitive, so "url" gives URL (2) and "plugin" gives Plugin (3); null or unknown text
	 * gives -1.
	 */
	public static int parse(String key) {
		if ("Form".equalsIgnoreCase(key)) {
			return Form;
		} else if ("Script".equalsIgnoreCase(key)) {
			return Script;
		} else if ("URL".equalsIgnoreCase(key)) {
			return URL;
		} else if ("Plugin".equalsIgnoreCase(key)) {
			return Plugin;
		}
		return -1;
	}

	/**
	 * Unknown codes, including -1 from a failed parse, give the empty string rather than null.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
			case Form :
				s = STR_Form;
				break;
			case Script :
				s = STR_Script;
				break;
			case URL :
				s = STR_URL;
				break;
			case Plugin :
				s = STR_Plugin;
				break;
		}

		return s;

	}

}
