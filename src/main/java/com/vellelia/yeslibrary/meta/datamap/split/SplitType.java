/*
 * Maps split type names to integer codes and back: parse matches Group or Custom ignoring case and
 * returns -1 otherwise, including for null, while toString returns null for any code except 0 and
 * 1.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

public class SplitType{
	public static final String STR_Group = "Group";
	public static final String STR_Custom = "Custom";
	
	public static final int Group = 0;
	public static final int Custom	= 1;


	public static int parse(String value) {
		if (STR_Group.equalsIgnoreCase(value)) {
			return Group;
		}else if (STR_Custom.equalsIgnoreCase(value)) {
			return Custom;
		}else{
			return -1;
		}
	}

	public static String toString(int value) {
		switch (value) {
		case Group:
			return STR_Group;
		case Custom:
			return STR_Custom;
		default:
			return null;
		}
	}
}
