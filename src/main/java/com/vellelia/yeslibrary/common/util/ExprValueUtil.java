package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import java.util.Collection;

/**
 * Brings component and cell values to the form the expressions and the data tables use. A
 * dictionary value becomes its OID (a Long), and a multi-select value becomes its OIDs joined by
 * commas, the text that DictUtils.Object2Items reads back. Other values pass through unchanged.
 */
public final class ExprValueUtil {

	private ExprValueUtil() {
	}

	/**
	 * For example an ItemData of OID 5 gives 5L, and {ItemData 5, null, ItemData 7} gives "5,7"
	 * (empty slots are skipped).
	 */
	public static Object convertValue(Object value) {
		if (value instanceof ItemData) {
			return ((ItemData) value).getOID();
		} else if (value instanceof Item) {
			return ((Item) value).getID();
		} else if (value instanceof ItemData[]) {
			return joinOIDs((Object[]) value);
		} else if (value instanceof Collection && isItemCollection((Collection<?>) value)) {
			return joinOIDs(((Collection<?>) value).toArray());
		}
		return value;
	}

	private static boolean isItemCollection(Collection<?> values) {
		for (Object o : values) {
			if (o != null) {
				return o instanceof ItemData || o instanceof Item;
			}
		}
		return false;
	}

	private static String joinOIDs(Object[] items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			if (item == null) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(convertValue(item));
		}
		return sb.toString();
	}
}
