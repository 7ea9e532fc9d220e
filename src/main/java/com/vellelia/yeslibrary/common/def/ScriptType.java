/*
 * Converts script kinds (Formula 0, JavaScript 1, Interface 2) between codes and case-insensitive
 * names. parse gives -1 for unmatched text, and toString gives null for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptType {
	public static final int Formula = 0;
	public static final int JavaScript = 1;
	public static final int Interface = 2;

	public static final String STR_Formula = "Formula";
	public static final String STR_JavaScript = "JavaScript";
	public static final String STR_Interface = "Interface";

	public static final int parse(String text) {
		// Null text matches none of the constants and yields -1 without throwing.
		return STR_Formula.equalsIgnoreCase(text) ? Formula : STR_JavaScript.equalsIgnoreCase(text) ? JavaScript
				: STR_Interface.equalsIgnoreCase(text) ? Interface : -1;
	}

	public static final String toString(int value) {
		String ret = null;
		switch (value) {
		case Formula:
			ret = STR_Formula;
			break;
		case JavaScript:
			ret = STR_JavaScript;
			break;
		case Interface:
			ret = STR_Interface;
			break;
		}
		return ret;
	}
}
