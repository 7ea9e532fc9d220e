package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;

public class DBDataConvertor {

    public DBDataConvertor() {
        super();
    }

    public static Object toConstValue(int dataType, String value) throws Exception {
        Object ret = null;
        switch (dataType) {
            case 1001:
                ret = Integer.parseInt(value);
                break;
            case 1004:
            case 1003:
                ret = DateUtil.getDate(value);
                break;
            case 1002:
            case 1012:
            case 1011:
                ret = value;
                break;
            case 1005:
                ret = new BigDecimal(value);
                break;
            case 1010:
                ret = Long.parseLong(value);
                break;
            case 1009:
                // Booleans become Integer 1 or 0, so "true" gives 1 and any other text gives 0.
                ret = Boolean.parseBoolean(value) ? 1 : 0;
                break;
            case 1006:
                ret = Double.parseDouble(value);
                break;
            case 1007:
                ret = Float.parseFloat(value);
                break;
        }
        // Unlisted type codes return null. Bad numeric text throws NumberFormatException to the
        // caller.
        return ret;

    }
}
