/*
 * Translates operation signs between names and codes: AddDelta is 0, AddValue is 1 and Assign is
 * 2. parse ignores case and returns -1 for unknown or null text, and toString returns null for any
 * other code.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMOpSign {
	public static final String	STR_OP_ADD_DELTA	= "AddDelta";

	public static final String	STR_OP_ADD_VALUE	= "AddValue";

	public static final String	STR_OP_ASSIGN		= "Assign";

	public static final int		OP_ADD_DELTA		= 0;

	public static final int		OP_ADD_VALUE		= 1;

	public static final int		OP_ASSIGN			= 2;

	public static int parse(String value) {
		if (STR_OP_ADD_DELTA.equalsIgnoreCase(value)) {
			return OP_ADD_DELTA;
		} else if (STR_OP_ADD_VALUE.equalsIgnoreCase(value)) {
			return OP_ADD_VALUE;
		} else if (STR_OP_ASSIGN.equalsIgnoreCase(value)) {
			return OP_ASSIGN;
		}
		return -1;
	}

	public static String toString(int value) {
		switch (value) {
		case OP_ADD_DELTA:
			return STR_OP_ADD_DELTA;
		case OP_ADD_VALUE:
			return STR_OP_ADD_VALUE;
		case OP_ASSIGN:
			return STR_OP_ASSIGN;
		}
		return null;
	}
}
