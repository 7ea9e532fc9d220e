/*
 * Maps the runtime classes of two operands to a numeric result-type code, labelled by the inline
 * comments as 1 int, 2 string, 3 timestamp, 4 decimal and 6 boolean. A pair that is not covered
 * gives -1. Most pairs that mix a Date with a number or boolean throw ParserException with
 * INCOMPATIBLE_TYPE. One method serves arithmetic and the other serves logic. They differ for two
 * nulls, for Date pairs and for Double partners. Both are static, keep no state and can be called
 * in any order.
 */
package com.vellelia.yeslibrary.parser;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.parser.exception.ParserException;

import java.math.BigDecimal;
import java.util.Date;

// 类型判断
class TypeCheck {
	/**
	 * 两种数据能进行计算时的兼容类型
	 * 
	 * @param o1
	 * @param o2
	 * @return 如果两个不能进行计算，返回-1
	 */
	public static final int getCompatibleType(Object o1, Object o2) throws ParserException {
		// Moving a lone non-null operand into o1 lets each row's o2 == null branch cover the null
		// side. For example, (null, "a") takes the String row and returns 2.
		if (o1 == null) {
			Object o3 = o1;
			o1 = o2;
			o2 = o3;
		}

		// Reached only when both operands are null. This method treats that pair as int, whereas
		// getCompatibleType4Logic returns -1 for it.
		if (o1 == null) {
			return 1; // 返回int
		} else if (o1 instanceof Integer) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回Boolean
			} else if (o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Date) {
				// A Date mixed with a number fails by exception rather than by -1, so callers must
				// handle both a thrown ParserException and a -1 result.
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Long) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回Boolean
			} else if (o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof String) {
			if (o2 == null) {
				return 2; // 返回string
			} else if (o2 instanceof Integer) {
				return 2; // 返回string
			} else if (o2 instanceof Long) {
				return 2; // 返回string
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 2; // 返回string
			} else if (o2 instanceof Boolean) {
				return 2; // 返回string
			} else if (o2 instanceof Double) {
				return 2; // 返回string
			} else if (o2 instanceof Date) {
				return 2; // 返回string
			} 
		} else if (o1 instanceof BigDecimal || o1 instanceof Double) {
			if (o2 == null) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Integer) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Long) {
				return 4; // 返回Decimal
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Boolean) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回Boolean
			} else if (o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Date) {
			if (o2 == null) {
				return 3; // 返回Timestamp
			} else if (o2 instanceof Integer) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Long) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof String) {
				return 2; // 返回String
			} else if (o2 instanceof BigDecimal) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Boolean) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Double) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} 
		// Reached when o1's class has no row, or when o2's class is not listed in the chosen row,
		// for example an Integer paired with a Character.
		return -1;
	}

	/**
	 * 两种数据进行逻辑运算时的兼容类型
	 * 
	 * @param o1
	 * @param o2
	 * @return 如果两个不能进行计算，返回-1
	 */
	public static final int getCompatibleType4Logic(Object o1, Object o2) throws ParserException {
		// This is the same swap as in getCompatibleType. With both operands null, no instanceof
		// test below matches and the method ends at -1.
		if (o1 == null) {
			Object o3 = o1;
			o1 = o2;
			o2 = o3;
		}
		// Double is handled alongside BigDecimal; a Double o2 after a String, Boolean or Date o1 still ends at -1.
		if (o1 instanceof Integer) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal || o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回Boolean
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Long) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal || o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回boolean
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof String) {
			if (o2 == null) {
				return 2; // 返回string
			} else if (o2 instanceof Integer) {
				return 2; // 返回string
			} else if (o2 instanceof Long) {
				return 2; // 返回string
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 2; // 返回string
			} else if (o2 instanceof Boolean) {
				return 2; // 返回string
			} else if (o2 instanceof Date) {
				return 2; // 返回string
			} 
		} else if (o1 instanceof BigDecimal || o1 instanceof Double) {
			if (o2 == null) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Integer) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Long) {
				return 4; // 返回Decimal
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal || o2 instanceof Double) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Boolean) {
			if (o2 == null) {
				return 1; // 返回int
			} else if (o2 instanceof Integer) {
				return 1; // 返回int
			} else if (o2 instanceof Long) {
				return 1; // 返回int
			} else if (o2 instanceof String) {
				return 2; // 返回string
			} else if (o2 instanceof BigDecimal) {
				return 4; // 返回Decimal
			} else if (o2 instanceof Boolean) {
				return 6; // 返回Boolean
			} else if (o2 instanceof Date) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} 
		} else if (o1 instanceof Date) {
			if (o2 == null) {
				return 3; // 返回Timestamp
			} else if (o2 instanceof Integer) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Long) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof String) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof BigDecimal) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Boolean) {
				throw new ParserException(ParserException.INCOMPATIBLE_TYPE,
						new ErrorInfo(R.string.InCompatibleType));
			} else if (o2 instanceof Date) {
				return 3; // 返回Timestamp
			} 
		} 
		// Also the result for two nulls, for unlisted classes and for a Double second operand
		// after a String, Boolean or Date first operand.
		return -1;
	}
}
