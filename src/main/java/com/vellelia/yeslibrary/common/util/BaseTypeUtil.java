package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class BaseTypeUtil {

    public static int getType(Object obj) {
        if (obj instanceof Integer) {
            return 1;
        } else if (obj instanceof String) {
            return 2;
        } else if (obj instanceof Date) {
            return 3;
        } else if (obj instanceof BigDecimal) {
            return 4;
        } else if (obj instanceof Long) {
            return 7;
        } else if (obj instanceof Boolean) {
            return 6;
        } else {
            return -1;
        }
    }

}
