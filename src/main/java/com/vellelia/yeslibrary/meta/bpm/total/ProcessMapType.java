/*
 * Int constants and string names for the two process-map kinds, with conversion both ways.
 */
package com.vellelia.yeslibrary.meta.bpm.total;

public class ProcessMapType {
    // 表单和流程的映射
    public static final int Form = 1;
    public static final String STR_Form = "Form";

    // 数据对象和流程的映射
    public static final int DataObject = 2;
    public static final String STR_DataObject = "DataObject";

    /**
     * Case-insensitive; null or any unknown text falls back to Form, for example "dataobject"
     * gives 2 and "Task" gives 1.
     */
    public static int parse(String type) {
        if (STR_Form.equalsIgnoreCase(type)) {
            return Form;
        } else if (STR_DataObject.equalsIgnoreCase(type)) {
            return DataObject;
        }

        return Form;
    }

    public static String toString(int type) {
        switch (type) {
            case ProcessMapType.DataObject:
                return STR_DataObject;
            case ProcessMapType.Form:
                return STR_Form;
        }

        // Unknown codes yield an empty string.
        return "";
    }
}
