/*
 * Maps report section kinds between int codes 0 to 3 and their string names. toString turns a code
 * into its name, and parse does the reverse, ignoring letter case.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportSectionType {
	public static final int PAGE_HEAD = 0;
	public static final int PARAGRAPH = 1;
	public static final int TABLE = 2;
	public static final int PAGE_TAIL = 3;

	public static final String STR_PAGE_HEAD = "PageHead";
	public static final String STR_PARAGRAPH = "Paragraph";
	public static final String STR_TABLE = "Table";
	public static final String STR_PAGE_TAIL = "PageTail";

	public static String toString(int sectionType) {
		switch (sectionType) {
		case PAGE_HEAD:
			return STR_PAGE_HEAD;
		case PAGE_TAIL:
			return STR_PAGE_TAIL;
		case PARAGRAPH:
			return STR_PARAGRAPH;
		case TABLE:
			return STR_TABLE;
		}
		// A code outside 0 to 3 yields null instead of a name.
		return null;
	}

	public static int parse(String sectionType) {
		if (STR_PAGE_HEAD.equalsIgnoreCase(sectionType)) {
			return PAGE_HEAD;
		} else if (STR_PARAGRAPH.equalsIgnoreCase(sectionType)) {
			return PARAGRAPH;
		} else if (STR_TABLE.equalsIgnoreCase(sectionType)) {
			return TABLE;
		} else if (STR_PAGE_TAIL.equalsIgnoreCase(sectionType)) {
			return PAGE_TAIL;
		}
		// Unmatched or null input gives -1, since equalsIgnoreCase on the constant returns false
		// for null. For example, parse("table") gives 2.
		return -1;
	}
}
