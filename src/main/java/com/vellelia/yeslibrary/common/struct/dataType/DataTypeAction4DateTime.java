/*
 * Handles java.util.Date values. They are stored in JSON as the epoch-millisecond count in string
 * form and compared chronologically, with null first. Unlike toJSON, toString renders a readable
 * timestamp with time zone and returns an empty string for null.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

import org.json.JSONObject;

class DataTypeAction4DateTime implements DataTypeAction {

    @Override
    public void sortCheck() throws StructException {

    }

    @Override
    public Object readExternalForColumnObject(ObjectInput in) throws IOException, ClassNotFoundException {

        return null;
    }

    @Override
    public void writeExternalForColumnObject(Object object, ObjectOutput out) {
    }

    @Override
    public Object getCloneValue(Object object) {
        if (object == null) {
            return null;
        }
        // Date is mutable, so cloning keeps later edits to one copy away from the other.
        return ((Date) object).clone();
    }

    @Override
    public Object toJSON(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        // Example: a Date 1500 ms after the epoch becomes "1500".
        return "" + ((Date) object).getTime();
    }

    @Override
    public Object fromJSON(Object jsonValue) {
        if (jsonValue == JSONObject.NULL) {
            return null;
        }
        // The JSON value must be a whole number of milliseconds. Any other text makes parseLong
        // throw NumberFormatException.
        return new java.util.Date(java.lang.Long.parseLong(jsonValue.toString()));
    }

    @Override
    public String toString(Object o) {
        if (o == null) {
            return "";
        }
        Date data = (Date) o;
        // Creates a new SimpleDateFormat per call, using the default time zone and locale. The
        // pattern includes milliseconds and the zone, so no precision is lost in the text.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z").format(data);
    }

    @Override
    public int compare(Object a, Object b) {
        // Null orders before any date, and two nulls compare as equal.
        if (a == null) {
            return a == b ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Date) a).compareTo(((Date) b));
    }

}
