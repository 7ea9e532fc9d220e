/*
 * Reflection helpers: one creates an object from a fully qualified class name, the other coerces a
 * value through TypeConvertor to match a given parameter type.
 */
package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class ReflectUtil {
    public static Object newInstance(String widgetClass) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class<?> cls = Class.forName(widgetClass);
        // Class.newInstance calls the no-argument constructor; a class without an accessible one
        // fails with InstantiationException or IllegalAccessException.
        return cls.newInstance();
    }

    public static Object transParameter(Class<?> parameterType, Object parameter) {
        // Primitive and boxed forms share a converter because the result is returned as Object
        // either way, so an int target comes back boxed as Integer. Types not listed here pass
        // through unchanged.
        if (parameterType == int.class) {
            parameter = TypeConvertor.toInteger(parameter);
        }
        else if (parameterType == Integer.class) {
            parameter = TypeConvertor.toInteger(parameter);
        }
        else if (parameterType == long.class) {
            parameter = TypeConvertor.toLong(parameter);
        }
        else if (parameterType == Long.class) {
            parameter = TypeConvertor.toLong(parameter);
        }
        else if (parameterType == float.class) {
            parameter = TypeConvertor.toFloat(parameter);
        }
        else if (parameterType == Float.class) {
            parameter = TypeConvertor.toFloat(parameter);
        }
        else if (parameterType == double.class) {
            parameter = TypeConvertor.toDouble(parameter);
        }
        else if (parameterType == Double.class) {
            parameter = TypeConvertor.toDouble(parameter);
        }
        else if (parameterType == String.class) {
            parameter = TypeConvertor.toString(parameter);
        }
        else if (parameterType == BigDecimal.class) {
            parameter = TypeConvertor.toBigDecimal(parameter);
        }
        else if (parameterType == Date.class) {
            // Date gets no conversion: the value is only cast, so it must already be a Date or
            // null.
            parameter = (Date) parameter;
        }
        return parameter;
    }
}
