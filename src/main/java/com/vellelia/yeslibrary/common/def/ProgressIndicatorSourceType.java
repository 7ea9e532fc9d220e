/*
 * Converts a progress indicator's source between codes 0 (Items) and 1 (Data) and their names,
 * matching case-insensitively.
 */
package com.vellelia.yeslibrary.common.def;

public class ProgressIndicatorSourceType {
	
	public static final int ITEMS = 0;
	public static final int Data = 1;
	
	public static final String STR_ITEMS = "Items";
	public static final String STR_Data = "Data";
	
	public static int parse(String value) {
		// Data is tested first; text matching neither name, including null, yields -1.
		return STR_Data.equalsIgnoreCase(value) ? Data : STR_ITEMS.equalsIgnoreCase(value)
				? ITEMS : -1;
	}

	public static final String toString(int value) {
		String ret = null;
		switch (value) {
		case ITEMS:
			ret = STR_ITEMS;
			break;
		case Data:
			ret = STR_Data;
			break;
		}
		return ret;
	}

}
