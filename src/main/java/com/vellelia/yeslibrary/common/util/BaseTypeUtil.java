/*
 * Maps a value's runtime class to a JavaDataType code, returning -1 for null and for any type not
 * listed, such as Double, Float or Short.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.JavaDataType;
import java.math.BigDecimal;
import java.util.Date;

public class BaseTypeUtil {

    public static int getType(Object obj) {
        // Integer gets its own USER_INT code here, while YesJSONUtil.convertJSON tags an Integer
        // as USER_LONG.
        if (obj instanceof Integer) {
            return JavaDataType.USER_INT;
        } else if (obj instanceof String) {
            return JavaDataType.USER_STRING;
        } else if (obj instanceof Date) {
            return JavaDataType.USER_DATETIME;
        } else if (obj instanceof BigDecimal) {
            return JavaDataType.USER_NUMERIC;
        } else if (obj instanceof Long) {
            return JavaDataType.USER_LONG;
        } else if (obj instanceof Boolean) {
            return JavaDataType.USER_BOOLEAN;
        } else {
            return -1;
        }
    }

}
