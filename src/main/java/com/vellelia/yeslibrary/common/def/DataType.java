package com.vellelia.yeslibrary.common.def;

/**
 * Database column types, codes 1001..1012, as the metadata's DataType attribute names them.
 * DBTypeUtil maps each to its JavaDataType. -1 means unset or not recognized.
 */
public final class DataType {

	public static final int INT = 1001;
	/**
	 * Gets a default Length of 255 in the column metadata.
	 */
	public static final int VARCHAR = 1002;
	/**
	 * Date with time of day; DATE (1004) is stored without it (see DBUtils).
	 */
	public static final int DATETIME = 1003;
	public static final int DATE = 1004;
	/**
	 * Gets a default Precision of 16 and Scale of 2 in the column metadata.
	 */
	public static final int NUMERIC = 1005;
	public static final int DOUBLE = 1006;
	public static final int FLOAT = 1007;
	public static final int BINARY = 1008;
	public static final int BOOLEAN = 1009;
	public static final int LONG = 1010;
	public static final int TEXT = 1011;
	/**
	 * The third string type next to VARCHAR and TEXT.
	 */
	public static final int CLOB = 1012;
	public static final int NONE = -1;

	public static final String STR_INT = "Integer";
	public static final String STR_VARCHAR = "Varchar";
	public static final String STR_DATETIME = "DateTime";
	public static final String STR_DATE = "Date";
	public static final String STR_NUMERIC = "Numeric";
	public static final String STR_DOUBLE = "Double";
	public static final String STR_FLOAT = "Float";
	public static final String STR_BINARY = "Binary";
	public static final String STR_BOOLEAN = "Boolean";
	public static final String STR_LONG = "Long";
	public static final String STR_TEXT = "Text";
	public static final String STR_CLOB = "Clob";
	public static final String STR_NONE = "-1";

	private static final int[] CODES = { INT, VARCHAR, DATETIME, DATE, NUMERIC, DOUBLE, FLOAT, BINARY, BOOLEAN,
			LONG, TEXT, CLOB };
	private static final String[] NAMES = { STR_INT, STR_VARCHAR, STR_DATETIME, STR_DATE, STR_NUMERIC, STR_DOUBLE,
			STR_FLOAT, STR_BINARY, STR_BOOLEAN, STR_LONG, STR_TEXT, STR_CLOB };

	private DataType() {
	}

	/**
	 * Whole-name match, case ignored: "varchar" gives VARCHAR. Anything else, including null, ""
	 * and the "-1" default of the dom actions, gives NONE.
	 */
	public static int parse(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(name)) {
				return CODES[i];
			}
		}
		return NONE;
	}

	/**
	 * The inverse of parse. NONE and any unknown code give "-1", which parse reads back as NONE.
	 */
	public static String toString(int dataType) {
		for (int i = 0; i < CODES.length; i++) {
			if (CODES[i] == dataType) {
				return NAMES[i];
			}
		}
		return STR_NONE;
	}
}
