/*
 * Converts the form target names self, newtab, modal and stack to int codes 0 to 3 and back, and
 * parse and toString are inverses for these four codes.
 */
package com.vellelia.yeslibrary.common.def;

public class FormTarget {
	public final static String STR_SELF = "self";
	public final static String STR_NEWTAB = "newtab";
	public final static String STR_MODAL = "modal";
	public final static String STR_STACK = "stack";

	public final static int SELF = 0;
	public final static int NEWTAB = 1;
	public final static int MODAL = 2;
	public final static int STACK = 3;

	/**
	 * Matching ignores case, so "NewTab" gives NEWTAB (1), while null, an empty string or any
	 * other text gives -1.
	 */
	public static int parse(String s) {
		if (STR_SELF.equalsIgnoreCase(s))
			return SELF;
		else if (STR_NEWTAB.equalsIgnoreCase(s))
			return NEWTAB;
		else if (STR_MODAL.equalsIgnoreCase(s))
			return MODAL;
		else if (STR_STACK.equalsIgnoreCase(s))
			return STACK;
		else
			return -1;
	}

	/**
	 * Any code outside 0 to 3, including the -1 that parse returns, leaves s null, so callers get
	 * null rather than an empty string.
	 */
	public static String toString(int target) {
		String s = null;
		switch (target) {
		case SELF:
			s = STR_SELF;
			break;
		case NEWTAB:
			s = STR_NEWTAB;
			break;
		case MODAL:
			s = STR_MODAL;
			break;
		case STACK:
			s = STR_STACK;
			break;
		}
		return s;
	}
}
