package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;

/**
 * Maps database column types (common.def.DataType) to the Java-side types (JavaDataType) that pick
 * a column's DataTypeAction and conversions. The grouping is the one TypeConvertor.toDataType and
 * DBDataConvertor apply.
 */
public final class DBTypeUtil {

	private DBTypeUtil() {
	}

	/**
	 * Unknown codes, -1 included, give -1.
	 */
	public static int dataType2JavaDataType(int dataType) {
		switch (dataType) {
		case DataType.INT:
			return JavaDataType.USER_INT;
		case DataType.VARCHAR:
		case DataType.TEXT:
		case DataType.CLOB:
			return JavaDataType.USER_STRING;
		case DataType.DATETIME:
		case DataType.DATE:
			return JavaDataType.USER_DATETIME;
		case DataType.NUMERIC:
		case DataType.DOUBLE:
		case DataType.FLOAT:
			return JavaDataType.USER_NUMERIC;
		case DataType.BINARY:
			return JavaDataType.USER_BINARY;
		case DataType.BOOLEAN:
			return JavaDataType.USER_BOOLEAN;
		case DataType.LONG:
			return JavaDataType.USER_LONG;
		default:
			return -1;
		}
	}
}
