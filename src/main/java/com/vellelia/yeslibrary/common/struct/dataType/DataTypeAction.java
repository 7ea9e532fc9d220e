/*
 * Defines a per-data-type strategy for copying, comparing, printing and JSON conversion of values
 * held as plain Objects. Each implementation here maps null to JSONObject.NULL in toJSON and maps
 * JSONObject.NULL back to null in fromJSON.
 */
package com.vellelia.yeslibrary.common.struct.dataType;

import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public interface DataTypeAction {
    void sortCheck() throws StructException;

    Object readExternalForColumnObject(ObjectInput in) throws IOException, ClassNotFoundException;

    void writeExternalForColumnObject(Object object, ObjectOutput out);

    Object getCloneValue(Object object);

    Object toJSON(Object object);

    Object fromJSON(Object jsonValue);

    int compare(Object a, Object b);

    /**
     * 获得标准的字符串表达值，这个表达值可能是不方便阅读，但要准确
     */
    String toString(Object o);
}
