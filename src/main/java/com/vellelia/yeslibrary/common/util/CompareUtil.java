package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class CompareUtil {
	
	/**
	 * The type is decided by a alone, so b must have the same class or the cast throws.
	 * Unrecognised types compare as 0 (equal).
	 */
	public static int compare(Object a, Object b){
		int result = 0;
		switch (BaseTypeUtil.getType(a)) {
		case 1:
			result = ((Integer) a).compareTo((Integer)b);
			break;
		case 7:
			result = ((Long) a).compareTo((Long)b);
			break;
		case 2:
			result = ((String) a).compareTo((String) b);
			break;
		case 3:
			result = ((Date) a).compareTo((Date)b);
			break;
		case 4:
			result = ((BigDecimal) a).compareTo((BigDecimal)b);
			break;
		case 6:
			result = ((Boolean) a).compareTo((Boolean)b);
			break;
		default:
			break;
		}
		return result;
	}

}
