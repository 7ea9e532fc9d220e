/*
 * Converts loosely typed values to Java types by lenient rules. Most converters turn null into a
 * zero, false or empty default, narrow numbers through Number methods, parse strings, and map
 * booleans to 1 or 0. toJavaType and toDataType dispatch on a type code to the single-value
 * converters. The array helpers apply toInteger or toLong to each element. Unrecognised input
 * types give null from most converters, and false from toBoolean.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import java.math.BigDecimal;
import java.util.Date;

public class TypeConvertor {

    /**
     * Dispatches on a JavaDataType code. Binary values pass through unchanged, and an unmatched
     * code returns null rather than the value.
     */
    public final static Object toJavaType(int dataType, Object value) {
        switch (dataType) {
            case JavaDataType.USER_INT:
                return toInteger(value);
            case JavaDataType.USER_STRING:
                return toString(value);
            case JavaDataType.USER_DATETIME:
                return toDate(value);
            case JavaDataType.USER_NUMERIC:
                return toBigDecimal(value);
            case JavaDataType.USER_BINARY:
                return value;
            case JavaDataType.USER_BOOLEAN:
                return toBoolean(value);
            case JavaDataType.USER_LONG:
                return toLong(value);
        }
        return null;
    }

    /**
     * Several DataType codes share a converter; for example, NUMERIC, DOUBLE and FLOAT all yield
     * BigDecimal. BINARY and every unlisted code return the value unchanged. The default label
     * sits mid-switch, but BOOLEAN and LONG still match their own cases, because Java matches case
     * labels regardless of where default is placed.
     */
    public final static Object toDataType(int dataType, Object value) {
        switch (dataType) {
            case DataType.INT:
                return toInteger(value);
            case DataType.VARCHAR:
            case DataType.TEXT:
            case DataType.CLOB:
                return toString(value);
            case DataType.DATETIME:
            case DataType.DATE:
                return toDate(value);
            case DataType.NUMERIC:
            case DataType.DOUBLE:
            case DataType.FLOAT:
                return toBigDecimal(value);
            case DataType.BINARY:
            default:
                return value;
            case DataType.BOOLEAN:
                return toBoolean(value);
            case DataType.LONG:
                return toLong(value);
        }
    }

    public final static String toString(Object value) {
        // A null value yields an empty string, so callers cannot tell null from "".
        return (value != null) ? value.toString() : "";
    }

    public final static Integer toInteger(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Number) {
            // Other Number types narrow through intValue, which drops any fraction; a Double of
            // 2.9 gives 2.
            return ((Number)value).intValue();
        } else if (value instanceof String) {
            String str = (String)value;
            // Empty text and "false" (in any case) give 0, and "true" gives 1. Text that
            // StringUtil.isNum accepts goes through BigDecimal.intValue, which truncates a
            // fraction, so "3.7" would give 3 if accepted. Any other text reaches
            // Integer.parseInt, which throws NumberFormatException on non-integer input.
            if( !str.isEmpty() && !str.equalsIgnoreCase("false")){
            	return str.equalsIgnoreCase("true")?1:(StringUtil.isNum(str)? new BigDecimal(str).intValue():Integer.parseInt(str));
            }
            return 0;
        } else if (value instanceof Boolean) {
            Boolean flag = (Boolean)value;
            return flag.booleanValue()?1:0;
        }
        // Unhandled types such as Date give null, unlike a null input, which gives 0.
        return null;
    }

    public final static Long toLong(Object value) {
        if (value == null) {
            return 0L;
        } else if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Number) {
            return ((Number)value).longValue();
        } else if (value instanceof String) {
            String str = (String)value;
            
            if(str.length() == 0){
            	return 0L;
            }
            
            // Unlike toInteger, "true" and "false" get no special handling here; they reach isNum
            // and then Long.parseLong like any other text.
            return StringUtil.isNum(str)?new BigDecimal(str).longValue():Long.parseLong(str);
        } else if (value instanceof Boolean) {
            return ((Boolean)value).booleanValue()?1L:0L;            
        } else if (value instanceof Date) {
            // A Date becomes epoch milliseconds, which toDate turns back into a Date for Long
            // input.
            return ((Date)value).getTime();            
        }
        return null;
    }

    @Deprecated
    public final static Float toFloat(Object value) {
        if (value == null) {
            return 0.0f;
        } else if (value instanceof Float) {
            return (Float) value;
        } else if (value instanceof Number) {
            return ((Number)value).floatValue();
        } else if (value instanceof String) {
            String str = (String)value;
            
            if(str.length() == 0){
            	return new Float(0.0f);
            }
            
            // Non-numeric text makes Float.parseFloat throw NumberFormatException; only empty text
            // is mapped to zero.
            return Float.parseFloat(str);
        } else if (value instanceof Boolean) {
            return ((Boolean)value).booleanValue()?1.0f:0.0f;            
        }
        return null;
    }

    @Deprecated
    public final static Double toDouble(Object value) {
        if (value == null) {
            return 0d;
        } else if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof Number) {
            return ((Number)value).doubleValue();
        } else if (value instanceof String) {
            String str = (String)value;
          
            if(str.length() == 0){
            	return new Double(0.0f);
            }
            
            return Double.parseDouble(str);
        } 
        return null;
    }
    
    public final static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        } else if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        } else if (value instanceof Integer) {
            return  new BigDecimal((int)value);
        } else if (value instanceof Long) {
            return new BigDecimal((long)value);
        } else if (value instanceof Float) {
        	// A Float goes through Float.toString, so 0.1f becomes exactly 0.1. BigDecimal.valueOf
        	// does the same for a Double through its canonical string, avoiding the long binary
        	// expansion that the BigDecimal(double) constructor would produce.
        	return new BigDecimal(Float.toString((float)value));
        } else if (value instanceof Double) {
        	return BigDecimal.valueOf((double)value);
        } else if (value instanceof String) {
            String text = value.toString();
            // Non-empty text must be a plain decimal; "abc" or text with surrounding spaces makes
            // the BigDecimal constructor throw NumberFormatException.
            return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } else if (value instanceof Boolean) {
        	return ((boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        return null;
    }

    public final static Boolean toBoolean(Object value) {
    	// A null value reads as false.
    	if(value==null) return false;
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Integer) {
            return !((Integer) value).equals(0);
        } else if (value instanceof Long) {
            return !((Long) value).equals(0L);
        } else if (value instanceof BigDecimal) {
            // The check uses compareTo rather than equals, so 0.00 counts as zero; equals would
            // also compare scale.
            return ((BigDecimal) value).compareTo(BigDecimal.ZERO) != 0;
        } else if (value instanceof String) {
            String text = (String) value;
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("1")) {
                return true;
            } else if (text.equalsIgnoreCase("false")
                    || text.equalsIgnoreCase("0")) {
                return false;
            } else {
                // Any other non-empty text, for example "yes" or even "no", reads as true.
                return text.length() != 0;
            }
        } else {
            return false;
        }
    }

    public final static Date toDate(Object value) {
        if( value == null){
        	return null;
        }
        
        if (value instanceof Date) {
            return (Date)value;
        } else if(value instanceof java.sql.Date) {
        	return (java.sql.Date)value;
        } else if (value instanceof Long) {
			long timestamp = ((Long) value).longValue();
			return new Date(timestamp);
        }else if(value instanceof String){
			try{
				// Numeric strings are taken as epoch milliseconds through toLong. Other strings go
				// to DateUtil.getDate with a null second argument. Any exception is logged, and
				// the method then returns null.
				if(StringUtil.isNumeric(value)){
					return new Date(toLong(value));
				}
				return DateUtil.getDate((String)value,null);
			}catch(Exception e){
				LogUtils.printStackTrace(e);
			}
        }
        
        return null;
    }
    
    /**
     * Because Integer[] is itself an Object[], it matches the first branch and is rebuilt through
     * toInteger, so null elements become 0. A primitive int[] matches no branch and gives null.
     */
    public static Integer[] toIntegerArray(Object value) {
        if (value == null)
            return null;

        if (value instanceof Object[]) {
            Object[] valueArray = (Object[])value;
            Integer[] resultArray = new Integer[valueArray.length];
            for (int i = 0; i < valueArray.length; i++) {
                resultArray[i] = toInteger(valueArray[i]);
            }

            return resultArray;
        }
        if (value instanceof Integer[])
            return (Integer[])value;

        if (value instanceof Integer)
            return new Integer[]{(Integer)value};

        return null;
    }

    /**
     * Works the same way as toIntegerArray: a Long[] takes the Object[] branch, null elements
     * become 0L, and a primitive long[] gives null.
     */
    public static Long[] toLongArray(Object value) {
        if (value == null)
            return null;

        if (value instanceof Object[]) {
            Object[] valueArray = (Object[])value;
            Long[] resultArray = new Long[valueArray.length];
            for (int i = 0; i < valueArray.length; i++) {
                resultArray[i] = toLong(valueArray[i]);
            }

            return resultArray;
        }
        if (value instanceof Long[])
            return (Long[])value;

        if (value instanceof Long)
            return new Long[]{(Long)value};

        return null;
    }
}
