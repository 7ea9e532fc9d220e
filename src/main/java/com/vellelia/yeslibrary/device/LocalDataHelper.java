/*
 * Converts local values to and from JSON wrappers of the form {value, dataType}, where dataType is
 * a numeric code that convertLoad reads to rebuild the value. Most types round-trip by their code,
 * but some come back as a wider type: any float comes back as BigDecimal, any integer as Long, and
 * an unknown object as its string.
 */
package com.vellelia.yeslibrary.device;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.math.BigDecimal;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * type,value的json串来存储标记类型
 */
public class LocalDataHelper {

    public static final String DEFAULT_NANE_SPACE = "com.vellelia.yes.mobile.DEFAULT_UESR_LOCAL_DATA";

    LocalDataHelper() {
    }
    /*
     * 存储本地变量为JSONObject
     */
    public static JSONObject convertSave(Object value) throws JSONException {
        JSONObject ret = new JSONObject();

        if(value == null) {
            ret.put("value", JSONObject.NULL);
            ret.put("dataType", -1);

        } else if(value instanceof DataTable) {
            ret.put("value", ((DataTable) value).toJSON());
            ret.put("dataType", 9);

        } else if(value instanceof ItemData) {
            ret.put("value", ((ItemData) value).toJSON());
            ret.put("dataType", 12);

        } else if(value instanceof JSONObject) {
            ret.put("value", value);
            ret.put("dataType", 10);

        } else if(value instanceof JSONArray) {
            ret.put("value", value);
            ret.put("dataType", 11);

        } else if(value instanceof BigDecimal || value instanceof Double || value instanceof Float) {
            ret.put("value", TypeConvertor.toBigDecimal(value));
            ret.put("dataType", 4);

        } else if(value instanceof Number) {
            ret.put("value", value);
            ret.put("dataType", 7);

        } else if(value instanceof Boolean) {
            ret.put("value", value);
            ret.put("dataType", 6);

        } else if(value instanceof String) {
            ret.put("value", value);
            ret.put("dataType", 2);

        } else if(value instanceof Date) {
            // The date is stored as epoch milliseconds, and code 3 rebuilds it with new
            // Date(long).
            ret.put("value", ((Date) value).getTime());
            ret.put("dataType", 3);

        } else {
            // Any other object is kept only as its toString text under the string code, so it
            // loads back as a String and not as its own type.
            ret.put("dataType", 2);
            ret.put("value", value.toString());
        }

        return ret;
    }

    public static Object convertLoad(JSONObject jo) throws Exception {
        Object ret;

        Object value = jo.get("value");
        // The null marker is checked before dataType is read, so code -1 never reaches the switch.
        if(value == JSONObject.NULL) {
            return null;
        }

        int dataType = jo.getInt("dataType");
        switch (dataType) {
            case 3:
                ret = new Date(TypeConvertor.toLong(value).longValue());
                break;

            case 7:
                ret = TypeConvertor.toLong(value);
                break;

            case 4:
                ret = TypeConvertor.toBigDecimal(value);
                break;

            case 6:
                ret = TypeConvertor.toBoolean(value);
                break;

            case 2:
                ret = TypeConvertor.toString(value);
                break;

            case 8:
                ret = new Document(null,-1);
                ((Document) ret).fromJSON((JSONObject) value);
                break;

            case 9:
                ret = new DataTable();
                ((DataTable) ret).fromJSON((JSONObject) value);
                break;

            case 12:
                ret = new ItemData((JSONObject) value);
                break;


            // JSON objects, JSON arrays and any unknown code return the parsed value unchanged.
            case 11:
            case 10:
            default:
                ret = value;
                break;
        }

        return ret;
    }

}
