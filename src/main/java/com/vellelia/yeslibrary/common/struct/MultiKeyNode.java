package com.vellelia.yeslibrary.common.struct;

import java.math.BigDecimal;

/**
 * One value of a MultiKey with its JavaDataType code, which MultiKey.compare uses to order
 * values.
 */
public class MultiKeyNode {
	private int dataType;
	private Object value;

	public MultiKeyNode(int dataType, Object value) {
		this.dataType = dataType;
		this.value = value;
	}

	public int getDataType() {
		return dataType;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The value object itself is shared; the values a key holds (numbers, strings, dates) are not
	 * changed in place.
	 */
	@Override
	public MultiKeyNode clone() {
		return new MultiKeyNode(dataType, value);
	}

	/**
	 * Same type and equal values; BigDecimals are equal by value, so 1.0 equals 1.00.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof MultiKeyNode)) {
			return false;
		}
		MultiKeyNode other = (MultiKeyNode) obj;
		if (dataType != other.dataType) {
			return false;
		}
		if (value == null || other.value == null) {
			return value == other.value;
		}
		if (value instanceof BigDecimal && other.value instanceof BigDecimal) {
			return ((BigDecimal) value).compareTo((BigDecimal) other.value) == 0;
		}
		return value.equals(other.value);
	}

	@Override
	public int hashCode() {
		Object v = value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros() : value;
		return 31 * dataType + (v == null ? 0 : v.hashCode());
	}
}
