/*
 * Maps the three cluster kinds between int codes 0 to 2 and their names, in both directions.
 */
package com.vellelia.yeslibrary.meta.setting;

public class ClusterType {
	public static final int One2One = 0;
	public static final String STR_One2One = "One2One";

	public static final int One2Set = 1;
	public static final String STR_One2Set = "One2Set";

	public static final int DBSplit = 2;
	public static final String STR_DBSplit = "DBSplit";

	/**
	 * Matching ignores case and accepts null; an unknown or null name gives -1, so
	 * parse("one2set") is 1 and parse("x") is -1.
	 */
	public static int parse(String s){
		if (STR_One2One.equalsIgnoreCase(s)) {
			return One2One;
		}
		else if (STR_One2Set.equalsIgnoreCase(s)) {
			return One2Set;
		}
		else if (STR_DBSplit.equalsIgnoreCase(s)) {
			return DBSplit;
		}
		else {
			return -1;
		}
	}

	public static String toString(int type) {
		switch (type) {
			case One2One:
				return STR_One2One;
			case One2Set:
				return STR_One2Set;
			case DBSplit:
				return STR_DBSplit;
			default:
				return null;
		}
	}
}
