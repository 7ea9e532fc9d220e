/*
 * Converts a string constant into a Java value for a database type code, via DBTypeUtil then
 * TypeConvertor.
 */
package com.vellelia.yeslibrary.common.util;

public class ConstUtil {

    public ConstUtil() {
        super();
    }

    // 出现对象类型为字符串
    public static Object getValue(String value, int type) {
		return TypeConvertor.toJavaType(DBTypeUtil.dataType2JavaDataType(type), value);
    }

}
