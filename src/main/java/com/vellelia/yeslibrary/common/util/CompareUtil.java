/*
 * Orders two values by the type code BaseTypeUtil.getType reports for the first argument, then
 * calls that type's own compareTo.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.JavaDataType;
import java.math.BigDecimal;
import java.util.Date;

public class CompareUtil {
	
	/**
	 * b is cast to a's type, so mixed types throw ClassCastException. Types outside the six cases
	 * compare as equal (0). For example, compare(3, 5) is negative.
	 */
	public static int compare(Object a, Object b){
		int result = 0;
		switch (BaseTypeUtil.getType(a)) {
		case JavaDataType.USER_INT:
			result = ((Integer) a).compareTo((Integer)b);
			break;
		case JavaDataType.USER_LONG:
			result = ((Long) a).compareTo((Long)b);
			break;
		case JavaDataType.USER_STRING:
			result = ((String) a).compareTo((String) b);
			break;
		case JavaDataType.USER_DATETIME:
			result = ((Date) a).compareTo((Date)b);
			break;
		case JavaDataType.USER_NUMERIC:
			result = ((BigDecimal) a).compareTo((BigDecimal)b);
			break;
		case JavaDataType.USER_BOOLEAN:
			result = ((Boolean) a).compareTo((Boolean)b);
			break;
		default:
			break;
		}
		return result;
	}

}
