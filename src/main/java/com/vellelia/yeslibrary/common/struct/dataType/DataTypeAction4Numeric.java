/*
 * Handles decimal values through BigDecimal. Any input is converted with
 * TypeConvertor.toBigDecimal before copying, printing or comparing. The JSON form is BigDecimal's
 * string, which the BigDecimal string constructor reads back.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;

import org.json.JSONObject;

class DataTypeAction4Numeric implements DataTypeAction {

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
        BigDecimal objectBigDecimal = TypeConvertor.toBigDecimal(object);
        // Rebuilding from the string keeps the scale, so 1.50 copies as 1.50, not 1.5.
        return new java.math.BigDecimal(objectBigDecimal.toString());
    }

    @Override
    public Object toJSON(Object object) {
        if (object == null) {
            return JSONObject.NULL;
        }
        // BigDecimal.toString may use exponent form, such as "1E+3" for unscaled 1 with scale -3.
        // fromJSON's constructor accepts that form.
        return TypeConvertor.toBigDecimal(object).toString();
    }

    @Override
    public Object fromJSON(Object jsonValue) {
        if (jsonValue == JSONObject.NULL) {
            return null;
        }
        // Any text that is not a valid decimal, including an empty string, throws
        // NumberFormatException.
        return new java.math.BigDecimal(jsonValue.toString());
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
        // compareTo ignores scale, so 1.0 and 1.00 compare as 0.
        return TypeConvertor.toBigDecimal(a).compareTo(TypeConvertor.toBigDecimal(b));
    }

}
