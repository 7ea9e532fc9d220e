/*
 * Maps the label truncation names Head, Tail, Middle, Marquee and EndHide to codes 1 to 5, back to
 * names, and to Android's TextUtils.TruncateAt ellipsis positions.
 */
package com.vellelia.yeslibrary.common.def;

import android.text.TextUtils;

public class LabelLineBreakType {
	public final static String STR_HEAD = "Head";
	public final static String STR_TAIL = "Tail";
	public final static String STR_MIDDLE = "Middle";
	public final static String STR_MARQUEE = "Marquee";
	public final static String STR_ENDHIDE = "EndHide";
	
	public final static int HEAD = 1;
	public final static int TAIL = 2;
	public final static int MIDDLE = 3;
	public final static int MARQUEE = 4;
	public final static int ENDHIDE = 5;
	
	/**
	 * The match is case-insensitive, and unknown or null text gives -1.
	 */
	public static int parse(String s) {
		if (STR_HEAD.equalsIgnoreCase(s))
			return HEAD;
		else if (STR_TAIL.equalsIgnoreCase(s))
			return TAIL;
		else if (STR_MIDDLE.equalsIgnoreCase(s))
			return MIDDLE;
		else if (STR_MARQUEE.equalsIgnoreCase(s))
			return MARQUEE;
		else if (STR_ENDHIDE.equalsIgnoreCase(s))
			return ENDHIDE;
		else
			return -1;
	}

	/**
	 * Head, Tail, Middle and Marquee map to START, END, MIDDLE and MARQUEE. EndHide has no case,
	 * so it yields null, as does any code not listed, such as 0 or -1.
	 */
	public static TextUtils.TruncateAt getTruncateAt(int lineBreakType) {
		TextUtils.TruncateAt t = null;
		switch (lineBreakType) {
		case HEAD:
			t = TextUtils.TruncateAt.START;
			break;
		case TAIL:
			t = TextUtils.TruncateAt.END;
			break;
		case MIDDLE:
			t = TextUtils.TruncateAt.MIDDLE;
			break;
		case MARQUEE:
			t = TextUtils.TruncateAt.MARQUEE;
			break;
		}
		return t;
	}

	/**
	 * Unlike getTruncateAt, this method covers EndHide as well, and codes not listed give the
	 * empty string.
	 */
	public static String toString(int lineBreakType) {
		String s = "";
		switch (lineBreakType) {
		case HEAD:
			s = STR_HEAD;
			break;
		case TAIL:
			s = STR_TAIL;
			break;
		case MIDDLE:
			s = STR_MIDDLE;
			break;
		case MARQUEE:
			s = STR_MARQUEE;
			break;
		case ENDHIDE:
			s = STR_ENDHIDE;
			break;
		}
		return s;
	}
}
