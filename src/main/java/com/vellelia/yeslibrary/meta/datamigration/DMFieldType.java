/*
 * Converts source field kinds between names and codes. parse matches Field, Formula or Const
 * ignoring case and returns -1 for anything else.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMFieldType {
	public static final String STR_FIELD = "Field";
	public static final String STR_FORMULA = "Formula";
	public static final String STR_CONST = "Const";

	public static final int	FIELD	= 0;
	public static final int	FORMULA	= 1;
	public static final int	CONST	= 2;

	public static int parse(String value) {
		if (STR_FIELD.equalsIgnoreCase(value)) {
			return FIELD;
		} else if (STR_FORMULA.equalsIgnoreCase(value)) {
			return FORMULA;
		} else if (STR_CONST.equalsIgnoreCase(value)) {
			return CONST;
		}
		// A null value also ends here, since equalsIgnoreCase returns false for null.
		return -1;
	}

	public static String toString(int value) {
		switch (value) {
		case FIELD:
			return STR_FIELD;
		case FORMULA:
			return STR_FORMULA;
		case CONST:
			return STR_CONST;
		}
		// Codes other than 0, 1 and 2 return null.
		return null;
	}
}
