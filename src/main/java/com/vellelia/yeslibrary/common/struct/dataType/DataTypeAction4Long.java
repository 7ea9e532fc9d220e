/*
 * Handles Long values. The JSON form is a decimal string, fromJSON reads it back with
 * Long.parseLong, and compare orders null before any value.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

public class DataTypeAction4Long implements DataTypeAction {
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
        Long objectLong = (Long) object;
        // The argument must be a Long, or the cast fails.
        return new Long(objectLong.longValue());
    }

    @Override
    public Object toJSON(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        // The value is parsed before printing, so its toString must be long-shaped. An Integer 5
        // yields "5", while "5.0" throws NumberFormatException.
        return Long.valueOf(object.toString()).toString();
    }

    @Override
    public Object fromJSON(Object jsonValue) {
        if (jsonValue == JSONObject.NULL) {
            return null;
        }
        // Unlike the Integer action, this does no boolean or empty-string mapping, so "" throws
        // NumberFormatException.
        return Long.parseLong(jsonValue.toString());
    }

    @Override
    public String toString(Object o) {
        return toJSON(o).toString();
    }

    @Override
    public int compare(Object a, Object b) {
        if (a == null) {
            return a == b ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        // Both sides are converted with TypeConvertor.toLong and compared as Longs.
        return TypeConvertor.toLong(a).compareTo(TypeConvertor.toLong(b));
    }

}
