/*
 * Converts Java values to and from a tagged JSON form in which each value becomes an object with a
 * "value" field and an integer "dataType" field. convertJSON builds that envelope and convertValue
 * reads it back. The list and map helpers apply them element by element, so toList expects an
 * array written by toJSONArray and toMap expects an object written by toJSONObject. Null
 * collections map to null rather than to empty containers.
 */
package com.vellelia.yeslibrary.common.tools.json;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.JavaDataType;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class YesJSONUtil {

    /**
     * Each element, null included, becomes its own envelope, so the array keeps the collection's
     * length and iteration order.
     */
    public static JSONArray toJSONArray(Collection<?> valueList) throws Exception {
        if (valueList == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (Object value : valueList) {
            JSONObject jsonObject = convertJSON(value);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * Every element is cast to JSONObject, so an array holding anything other than envelopes
     * throws ClassCastException.
     */
    public static List<Object> toList(JSONArray jsonArray) throws Exception {
        if (jsonArray == null) {
            return null;
        }
        List<Object> resultList = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            Object value = convertValue(jsonObject);
            resultList.add(value);
        }
        return resultList;
    }

    /**
     * Entries with a null or empty key are dropped; null values are kept and written as envelopes
     * whose value is JSON null.
     */
    public static JSONObject toJSONObject(Map<String, Object> props) throws Exception {
        if (props == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (key != null && !("".equals(key))) {
                JSONObject tmpObject = convertJSON(value);
                jsonObject.put(key, tmpObject);
            }
        }
        return jsonObject;
    }

    /**
     * Each member value is cast to JSONObject, so an object whose members are not envelopes throws
     * ClassCastException.
     */
    public static Map<String, Object> toMap(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return null;
        }
        Map<String, Object> props = new HashMap<String, Object>();
        @SuppressWarnings("unchecked")
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            Object key = keys.next();
            if (key instanceof String) {
                String keyStr = (String) key;
                JSONObject object = (JSONObject) jsonObject.get(keyStr);
                if (object != null) {
                    Object value = convertValue(object);
                    props.put(keyStr, value);
                }
            }
        }
        return props;
    }

    /**
     * A JSON null value returns null before dataType is read, matching the -1 envelope convertJSON
     * writes for null. For the listed codes the raw value is coerced: for example
     * {"value":"12.50","dataType":USER_NUMERIC} goes through TypeConvertor.toBigDecimal, and a
     * USER_DATETIME value of 0 becomes the Date at the epoch. Codes without a case, such as
     * USER_JSONOBJECT and USER_JSONARRAY, return the raw value unchanged.
     */
    public static Object convertValue(JSONObject jsonObject) throws Exception {
        Object value = jsonObject.get("value");
        if (value == JSONObject.NULL) {
            return null;
        }
        // org.json's getInt throws if dataType is missing or cannot be read as a number.
        int dataType = jsonObject.getInt("dataType");

        switch (dataType) {
            case JavaDataType.USER_LONG: {
                value = TypeConvertor.toLong(value);
                break;
            }
            case JavaDataType.USER_NUMERIC: {
                value = TypeConvertor.toBigDecimal(value);
                break;
            }
            case JavaDataType.USER_BOOLEAN: {
                value = TypeConvertor.toBoolean(value);
                break;
            }
            case JavaDataType.USER_DATETIME: {
                long l = TypeConvertor.toLong(value);
                value = new Date(l);
                break;
            }
            case JavaDataType.USER_DATATABLE: {
                DataTable table = new DataTable();
                table.fromJSON((JSONObject) value);
                value = table;
                break;
            }
            case JavaDataType.USER_DOCUMENT: {
                Document doc = new Document(null, -1L);
                doc.fromJSON(((JSONObject) value));
                value = doc;
                break;
            }
            case JavaDataType.USER_STRING: {
                value = TypeConvertor.toString(value);
                break;
            }
            case JavaDataType.USER_ITEMDATA: {
                value = new ItemData((JSONObject) value);
                break;
            }
            default:
                break;
        }
        return value;
    }

    /**
     * The envelope always carries both fields, which convertValue needs: it reads "value" first
     * and "dataType" only when the value is not JSON null. Types are tested from most specific to
     * most general, and the first match decides the tag.
     */
    public static JSONObject convertJSON(Object value) throws Exception {
        JSONObject jsonObject = new JSONObject();

        if (value == null) {
            jsonObject.put("value", JSONObject.NULL);
            jsonObject.put("dataType", -1);
        } else if (value instanceof DataTable) {
            jsonObject.put("value", ((DataTable) value).toJSON());
            jsonObject.put("dataType", JavaDataType.USER_DATATABLE);
        } else if (value instanceof ItemData) {
            jsonObject.put("value", ((ItemData) value).toJSON());
            jsonObject.put("dataType", JavaDataType.USER_ITEMDATA);
        } else if (value instanceof JSONObject) {
            jsonObject.put("value", value);
            jsonObject.put("dataType", JavaDataType.USER_JSONOBJECT);
        } else if (value instanceof JSONArray) {
            jsonObject.put("value", value);
            jsonObject.put("dataType", JavaDataType.USER_JSONARRAY);
        } else if (value instanceof BigDecimal || value instanceof Double || value instanceof Float) {
            // Decimals must be handled before the generic Number branch
            value = TypeConvertor.toBigDecimal(value);
            // The number is stored as its decimal text rather than as a JSON number, and
            // convertValue passes that text back through TypeConvertor.toBigDecimal.
            jsonObject.put("value", value.toString());
            jsonObject.put("dataType", JavaDataType.USER_NUMERIC);
        } else if (value instanceof Number) {
            // Integer, Short, Byte, Long and any other Number not caught above are tagged
            // USER_LONG, so convertValue returns them through TypeConvertor.toLong rather than as
            // their original class.
            jsonObject.put("value", value);
            jsonObject.put("dataType", JavaDataType.USER_LONG);
        } else if (value instanceof Boolean) {
            jsonObject.put("value", value);
            jsonObject.put("dataType", JavaDataType.USER_BOOLEAN);
        } else if (value instanceof String) {
            jsonObject.put("value", value);
            jsonObject.put("dataType", JavaDataType.USER_STRING);
        } else if (value instanceof java.util.Date) {
            Date date = (Date) value;
            long longValue = date.getTime();
            // Dates travel as epoch milliseconds; convertValue rebuilds them with new Date(long).
            jsonObject.put("value", longValue);
            jsonObject.put("dataType", JavaDataType.USER_DATETIME);
        } else {
            // Any other type, a Document for instance, is tagged as a string, so convertValue
            // returns its toString text, not an object of the original type.
            jsonObject.put("dataType", JavaDataType.USER_STRING);
            jsonObject.put("value", value.toString());
        }
        return jsonObject;
    }
}
