/*
 * Handles String values. The JSON form is the text itself, fromJSON takes the toString of whatever
 * JSON value arrives, and compare orders lexicographically with null first.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import org.json.JSONObject;

class DataTypeAction4String implements DataTypeAction {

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
        String objectString = (String) object;
        // new String gives a distinct object with the same characters. The argument must already
        // be a String.
        return new String(objectString);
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
        // A non-string JSON value such as the number 12 becomes the text "12".
        return jsonValue.toString();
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
        // Compares char by char after TypeConvertor.toString, so "10" sorts before "9".
        return TypeConvertor.toString(a).compareTo(TypeConvertor.toString(b));
    }

}
