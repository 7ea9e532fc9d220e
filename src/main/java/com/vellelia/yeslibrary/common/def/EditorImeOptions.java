/*
 * Converts editor IME action names, Default, Go, Search, Send, Next and Done, to the codes 1 to 6
 * and back; no action uses 0.
 */
package com.vellelia.yeslibrary.common.def;

public class EditorImeOptions {

	public final static int Default = 1;
	public final static int Go = 2;
	public final static int SEARCH = 3;
	public final static int SEND = 4;
	public final static int NEXT = 5;
	public final static int DONE = 6;

	public final static String STR_Default = "Default";
	public final static String STR_Go = "Go";
	public final static String STR_SEARCH = "Search";
	public final static String STR_SEND = "Send";
	public final static String STR_NEXT = "Next";
	public final static String STR_DONE = "Done";

	/**
	 * Checks run from Done back to Default with case ignored. Since every name is different, this
	 * order never changes the result. Null or unknown text gives -1.
	 */
	public static int parse(String key) {
		if ("Done".equalsIgnoreCase(key)) {
			return DONE;
		} else if ("Next".equalsIgnoreCase(key)) {
			return NEXT;
		} else if ("Search".equalsIgnoreCase(key)) {
			return SEARCH;
		} else if ("Send".equalsIgnoreCase(key)) {
			return SEND;
		} else if ("Go".equalsIgnoreCase(key)) {
			return Go;
		} else if ("Default".equalsIgnoreCase(key)) {
			return Default;
		}
		return -1;
	}

	/**
	 * Codes outside 1 to 6, including 0 and -1, give the empty string.
	 */
	public static String toString(int type) {
		String s = "";
		switch (type) {
		case Default:
			s = STR_Default;
			break;
		case Go:
			s = STR_Go;
			break;
		case SEARCH:
			s = STR_SEARCH;
			break;
		case SEND:
			s = STR_SEND;
			break;
		case NEXT:
			s = STR_NEXT;
			break;
		case DONE:
			s = STR_DONE;
			break;
		}
		return s;
	}
}
