/*
 * Converts the operation state between its int code (Default 0, New 1, Edit 2, Delete 3) and its
 * text name. Both methods use the same STR_ constants, so text written by toString parses back to
 * the same code.
 */
package com.vellelia.yeslibrary.common.def;

public class OperationState {
    public static final int Default = 0;
    // 读模式
    public static final String STR_DEFAULT = "Default";
    // 新建模式
    public static final int New = 1;
    public static final String STR_NEW = "New";
    // 编辑模式
    public static final int Edit=2;
    public static final String STR_EDIT = "Edit";
    // 删除模式
    public static final int Delete = 3;
    public static final String STR_DELETE = "Delete";

    /**
     * Checks Default, Edit, New and Delete in that order, ignoring case. The names are distinct,
     * so the order does not affect the result. Null or any other text gives -1.
     */
    public static int parse(String state) {
        int result = -1;
        if (STR_DEFAULT.equalsIgnoreCase(state)) {
            result = Default;
        }
        else if (STR_EDIT.equalsIgnoreCase(state)) {
            result = Edit;
        }
        else if (STR_NEW.equalsIgnoreCase(state)) {
            result = New;
        }
        else if (STR_DELETE.equalsIgnoreCase(state)) {
            result = Delete;
        }
        return result;
    }

    public static String toString(int state) {
        // Empty for codes other than 0 to 3, such as -1.
        String strState = "";
        switch (state) {
        case Default:
            strState = STR_DEFAULT;
            break;
        case Edit:
            strState = STR_EDIT;
            break;
        case New:
            strState = STR_NEW;
            break;
        case Delete:
            strState = STR_DELETE;
            break;
        }
        return strState;
    }
}
