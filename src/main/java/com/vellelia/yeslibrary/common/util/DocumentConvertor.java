package com.vellelia.yeslibrary.common.util;

/**
 * Converts a value to the Java type of a document column or parameter, given its
 * common.def.DataType code (see TypeConvertor.toDataType).
 */
public final class DocumentConvertor {

	private DocumentConvertor() {
	}

	/**
	 * Null stays null, so an empty field is not written as 0 or "". An unset type (-1) returns the
	 * value unchanged.
	 */
	public static Object convert(Object value, int dataType) {
		if (value == null) {
			return null;
		}
		return TypeConvertor.toDataType(dataType, value);
	}
}
