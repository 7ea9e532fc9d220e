/*
 * Converts the row grouping modes None, RowGroup and RowTreeGroup to codes 0 to 2 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class GroupType {
	public final static String STR_None = "None";
	public final static String STR_RowGroup = "RowGroup";
	public final static String STR_RowTreeGroup = "RowTreeGroup";

	public final static int None = 0;
	public final static int RowGroup = 1;
	public final static int RowTreeGroup = 2;

	/**
	 * The match is case-insensitive. "None" parses to 0, which is a valid mode, whereas null or
	 * unknown text gives -1.
	 */
	public static int parse(String s) {
		if (STR_None.equalsIgnoreCase(s))
			return None;
		else if (STR_RowGroup.equalsIgnoreCase(s))
			return RowGroup;
		else if (STR_RowTreeGroup.equalsIgnoreCase(s))
			return RowTreeGroup;
		else
			return -1;
	}

	/**
	 * Returns null for codes outside 0 to 2.
	 */
	public static String toString(int groupType) {
		String s = null;
		switch (groupType) {
		case None:
			s = STR_None;
			break;
		case RowGroup:
			s = STR_RowGroup;
			break;
		case RowTreeGroup:
			s = STR_RowTreeGroup;
			break;
		}
		return s;
	}
}
