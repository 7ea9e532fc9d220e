/*
 * Converts row kinds between integer codes 0–4 and their case-insensitive names. Unrecognised
 * names parse to -1 and codes outside the range format to null, so parsing then formatting
 * round-trips only the five defined names.
 */
package com.vellelia.yeslibrary.common.def;

public class RowType {
	public static final String STR_Fix = "Fix";
	public static final String STR_Group = "Group";
	public static final String STR_Detail = "Detail";
	public static final String STR_Total = "Total";
	public static final String STR_TreeRow = "TreeRow";

	public static final int Fix = 0;
	public static final int Group = 1;
	public static final int Detail = 2;
	public static final int Total = 3;
	public static final int TreeRow = 4;

	public static int parse(String name) {
		// -1 stays the result when no branch matches, including for null input, since each
		// comparison is made on a constant.
		int type = -1;
		if (STR_Fix.equalsIgnoreCase(name)) {
			type = Fix;
		} else if (STR_Group.equalsIgnoreCase(name)) {
			type = Group;
		} else if (STR_Detail.equalsIgnoreCase(name)) {
			type = Detail;
		} else if (STR_Total.equalsIgnoreCase(name)) {
			type = Total;
		} else if (STR_TreeRow.equalsIgnoreCase(name)) {
			type = TreeRow;
		}
		return type;
	}

	public static String toString(int value) {
		String str = null;
		switch (value) {
		case Fix:
			str = STR_Fix;
			break;
		case Group:
			str = STR_Group;
			break;
		case Detail:
			str = STR_Detail;
			break;
		case Total:
			str = STR_Total;
			break;
		case TreeRow:
			str = STR_TreeRow;
			break;
		}
		return str;
	}

}
