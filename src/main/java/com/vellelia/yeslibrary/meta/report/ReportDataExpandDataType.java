/*
 * Converts data expansion layouts Plat (0) and Tree (1) between codes and names.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportDataExpandDataType {
	public final static int Plat = 0;
	public final static int Tree = 1;
	
	public final static String STR_Plat = "Plat";
	public final static String STR_Tree = "Tree";
	
	public static int parse(String aValue) {
		// Case-insensitive: parse("tree") is 1, anything else or null is -1.
		if (STR_Plat.equalsIgnoreCase(aValue)) {
			return Plat;
		}
		if (STR_Tree.equalsIgnoreCase(aValue)) {
			return Tree;
		}
		return -1;
	}
	
	public static String toString(int aValue) {
		// Codes other than 0 and 1 return "".
		String result = "";
		switch (aValue) {
		case Plat:
			result = STR_Plat;
			break;
		case Tree:
			result = STR_Tree;
			break;
		}
		return result;
	}
}
