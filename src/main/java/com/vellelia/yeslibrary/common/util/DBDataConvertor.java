/*
 * Parses a string into the Java value that matches a database data type code.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.DataType;
import java.math.BigDecimal;

public class DBDataConvertor {

    public DBDataConvertor() {
        super();
    }

    /**
     * Malformed numbers throw from the parse calls, and that exception reaches the caller. A type
     * code with no case returns null.
     */
    public static Object toConstValue(int dataType, String value) throws Exception {
        Object ret = null;
        switch (dataType) {
            case DataType.INT:
                ret = Integer.parseInt(value);
                break;
            case DataType.DATE:
            case DataType.DATETIME:
                ret = DateUtil.getDate(value);
                break;
            case DataType.VARCHAR:
            case DataType.CLOB:
            case DataType.TEXT:
                // Text types are returned unchanged.
                ret = value;
                break;
            case DataType.NUMERIC:
                ret = new BigDecimal(value);
                break;
            case DataType.LONG:
                ret = Long.parseLong(value);
                break;
            case DataType.BOOLEAN:
                // BOOLEAN becomes the Integer 1 or 0, not a Boolean. Only "true", in any letter
                // case, gives 1; any other text, or null, gives 0.
                ret = Boolean.parseBoolean(value) ? 1 : 0;
                break;
            case DataType.DOUBLE:
                ret = Double.parseDouble(value);
                break;
            case DataType.FLOAT:
                ret = Float.parseFloat(value);
                break;
        }
        return ret;

    }
}
