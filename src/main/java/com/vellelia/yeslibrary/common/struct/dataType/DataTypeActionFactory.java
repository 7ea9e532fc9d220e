/*
 * Maps an integer data-type code to one of seven DataTypeAction instances that are created once
 * when the class loads. Every call with the same code returns the same object, and any code
 * outside 1 to 7 raises a StructException.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

public class DataTypeActionFactory {

	private final static DataTypeAction Type4Int = new DataTypeAction4Integer();
	private final static DataTypeAction Type4DateTime = new DataTypeAction4DateTime();
	private final static DataTypeAction Type4Numeric = new DataTypeAction4Numeric();
	private final static DataTypeAction Type4String = new DataTypeAction4String();
	private final static DataTypeAction Type4Binary = new DataTypeAction4Binary();
	private final static DataTypeAction Type4Long = new DataTypeAction4Long();
	private final static DataTypeAction Type4Boolean = new DataTypeAction4Boolean();

	/**
	 * The codes are 1 integer, 2 string, 3 date-time, 4 numeric, 5 binary, 6 boolean and 7 long.
	 * For example, getDataType(7) returns the shared Type4Long. Callers share these instances, so
	 * any state kept in them is shared as well.
	 */
	public static DataTypeAction getDataType(int dataType) throws StructException {
		if (3 == dataType) {
			return Type4DateTime;
		} else if (1 == dataType) {
			return Type4Int;
		} else if (4 == dataType) {
			return Type4Numeric;
		} else if (2 == dataType) {
			return Type4String;
		} else if (5 == dataType) {
			return Type4Binary;
		} else if (7 == dataType) {
			return Type4Long;
		} else if (6 == dataType) {
			return Type4Boolean;
		} else {
			throw new StructException(StructException.UNDEFINED, new ErrorInfo(
					R.string.Undefined));
		}
	}
}
