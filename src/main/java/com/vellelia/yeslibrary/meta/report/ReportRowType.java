/*
 * Converts report row kinds between integer codes and names. The codes are not contiguous: they
 * start at 4, run 4 to 8, skip 9 and continue 10 to 12, so a code cannot serve as a zero-based
 * index. parse and toString round-trip for each of the eight defined codes.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportRowType {
	public final static int TableTitleHead = 4;
	public final static int DetailHead = 5;
	public final static int LinkPrev = 6;
	public final static int Detail = 7;
	public final static int Group = 8;
	public final static int LinkNext = 10;
	public final static int DetailTail = 11;
	public final static int TableTitleTail = 12;
	
	public final static String STR_TableTitleHead = "TableTitleHead";
	public final static String STR_DetailHead = "DetailHead";
	public final static String STR_LinkPrev = "LinkPrev";
	public final static String STR_Detail = "Detail";
	public final static String STR_Group = "Group";
	public final static String STR_LinkNext = "LinkNext";
	public final static String STR_DetailTail = "DetailTail";
	public final static String STR_TableTitleTail = "TableTitleTail";
	
	public static int parse(String aValue) {
		// Compares ignoring case in declaration order: parse("detail") returns 7, while null or
		// unknown text returns -1, which is not a defined row code.
		if (STR_TableTitleHead.equalsIgnoreCase(aValue)) {
			return TableTitleHead;
		}
		if (STR_DetailHead.equalsIgnoreCase(aValue)) {
			return DetailHead;
		}
		if (STR_LinkPrev.equalsIgnoreCase(aValue)) {
			return LinkPrev;
		}
		if (STR_Detail.equalsIgnoreCase(aValue)) {
			return Detail;
		}
		if (STR_Group.equalsIgnoreCase(aValue)) {
			return Group;
		}
		if (STR_LinkNext.equalsIgnoreCase(aValue)) {
			return LinkNext;
		}
		if (STR_DetailTail.equalsIgnoreCase(aValue)) {
			return DetailTail;
		}
		if (STR_TableTitleTail.equalsIgnoreCase(aValue)) {
			return TableTitleTail;
		}
		return -1;
	}
	
	public static String toString(int aValue) {
		// Codes with no case, such as 0 to 3, 9 or -1, return the empty string, while toString(10)
		// returns "LinkNext".
		String result = "";
		switch (aValue) {
		case TableTitleHead:
			result = STR_TableTitleHead;
			break;
		case DetailHead:
			result = STR_DetailHead;
			break;
		case LinkPrev:
			result = STR_LinkPrev;
			break;
		case Detail:
			result = STR_Detail;
			break;
		case Group:
			result = STR_Group;
			break;
		case LinkNext:
			result = STR_LinkNext;
			break;
		case DetailTail:
			result = STR_DetailTail;
			break;
		case TableTitleTail:
			result = STR_TableTitleTail;
			break;
		}
		return result;
	}
}
