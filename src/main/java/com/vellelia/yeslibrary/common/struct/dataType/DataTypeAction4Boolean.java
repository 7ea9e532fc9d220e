/*
 * Handles Boolean values. The JSON form is the text "true" or "false", parsing goes through
 * Boolean.parseBoolean, and compare orders null before any value.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

public class DataTypeAction4Boolean implements DataTypeAction {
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
        Boolean objectBoolean = (Boolean) object;
        // Builds a distinct Boolean instance with the same value. The argument must already be a
        // Boolean.
        return new java.lang.Boolean(objectBoolean.booleanValue());
    }

    @Override
    public Object toJSON(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        return object.toString();
    }

    @Override
    public Object fromJSON(Object jsonValue) {
        if (jsonValue == JSONObject.NULL) {
            return null;
        }
        // parseBoolean accepts "true" in any letter case and returns false for everything else, so
        // "yes" or "1" reads as false.
        return java.lang.Boolean.parseBoolean(jsonValue.toString());
    }

    @Override
    public String toString(Object o) {
        return toJSON(o).toString();
    }

    @Override
    public int compare(Object a, Object b) {
        // Null is smallest: (null, null) gives 0, (null, true) gives -1, and (false, null) gives
        // 1. Otherwise false orders before true.
        if (a == null) {
            return a == b ? 0 : -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Boolean) a).compareTo(((Boolean) b));
    }

}
