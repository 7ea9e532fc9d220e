/*
 * Handles byte[] values. It copies them element by element, writes them in Arrays.toString text
 * and parses that text back. sortCheck always throws, and compare returns 0 for every pair.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

import org.json.JSONObject;

class DataTypeAction4Binary implements DataTypeAction {
    @Override
    public void sortCheck() throws StructException {
        // Throwing here marks binary values as not sortable.
        throw new StructException(StructException.UNDEFINED, new ErrorInfo(R.string.Undefined));
    }

    @Override
    public Object getCloneValue(Object object) {
        if (object == null) {
            return null;
        }

        // An argument that is not a byte[] fails with ClassCastException.
        byte[] src = (byte[]) object;
        byte[] dest = new byte[src.length];
        for (int i = 0; i < src.length; i++) {
            dest[i] = src[i];
        }
        return dest;
    }

    @Override
    public Object toJSON(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        // Example: the bytes 1 and -2 become the string "[1, -2]", the exact form fromJSON parses.
        return Arrays.toString((byte[]) object);
    }

    @Override
    public Object fromJSON(Object jsonValue) {
        if (jsonValue == JSONObject.NULL) {
            return null;
        }
        String jsonString = jsonValue.toString();
        // Drops the surrounding brackets. For example, "[1, -2]" gives the content "1, -2".
        String content = jsonString.substring(1, jsonString.length() - 1);
        // "[]" stands for an empty array
        if (content.isEmpty()) {
            return new byte[0];
        }
        // Splitting on comma plus space matches the Arrays.toString form. A number outside
        // -128..127 or a different separator makes Byte.parseByte throw NumberFormatException.
        String[] elems = content.split(", ");
        byte[] value = new byte[elems.length];
        for (int i = 0; i < elems.length; i++) {
            value[i] = Byte.parseByte(elems[i]);
        }
        return value;
    }

    @Override
    public String toString(Object o) {
        // A null value prints as "null", the text of JSONObject.NULL.
        return toJSON(o).toString();
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }

    @Override
    public Object readExternalForColumnObject(ObjectInput in) throws IOException, ClassNotFoundException {
        return null;
    }

    @Override
    public void writeExternalForColumnObject(Object object, ObjectOutput out) {
    }

}
