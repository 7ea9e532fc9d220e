/*
 * Handles Integer values with the decimal string as the JSON form. fromJSON also accepts boolean
 * text and the empty string before parsing. compare converts both sides through TypeConvertor and
 * orders null first.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

class DataTypeAction4Integer implements DataTypeAction {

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
        Integer objectInteger = (Integer) object;
        // Returns a separate Integer with the same value. The argument must already be an Integer.
        return new java.lang.Integer(objectInteger.intValue());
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
        // Maps boolean and empty input before parsing: "true" gives 1, "false" gives 0 and ""
        // gives 0. "12" gives 12, while text such as "1.5" makes parseInt throw
        // NumberFormatException.
        if (jsonValue.toString().equals("true")) {
            jsonValue = 1;
        }
        else if (jsonValue.toString().equals("false")) {
            jsonValue = 0;
        }
        else if (jsonValue.toString().isEmpty()) {
            jsonValue = 0;
        }
        return java.lang.Integer.parseInt(jsonValue.toString());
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
        // Both sides are converted with TypeConvertor.toInteger and compared as Integers. Nulls
        // were handled above.
        return TypeConvertor.toInteger(a).compareTo(TypeConvertor.toInteger(b));
    }

}
