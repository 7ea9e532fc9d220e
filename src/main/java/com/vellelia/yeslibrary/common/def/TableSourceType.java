/*
 * Converts a table's data source between text and the int codes 0 to 4, ignoring case, with
 * UNKNOWN (-1) for unrecognised text. The older text "Table" has no code of its own and is read as
 * DATAOBJECT.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 表格数据源类型
 */
public class TableSourceType {
    public final static String STR_DATA_OBJECT = "DataObject";
    public final static int DATAOBJECT = 0;

    public final static String STR_QUERY = "Query";
    public final static int QUERY = 1;

    public final static String STR_CUSTOM = "Custom";
    public final static int CUSTOM = 2;

    public final static String STR_INTERFACE = "Interface";
    public final static int INTERFACE = 3;

    /**
     * Only parse accepts this text. toString never produces it, so a source read as "Table" is
     * written back as "DataObject".
     */
    public final static String STR_TABLE_OLD = "Table";

    public final static String STR_LINKTABLE = "LinkTable";
    public final static int LINKTABLE = 4;

    public final static int UNKNOWN = -1;

    public static int parse(String source) {
        // This test runs first, but each test matches the whole string, so the order of tests does
        // not change any result.
        if (STR_TABLE_OLD.equalsIgnoreCase(source))
            return DATAOBJECT;
        if (STR_DATA_OBJECT.equalsIgnoreCase(source))
            return DATAOBJECT;
        if (STR_QUERY.equalsIgnoreCase(source)) {
            return QUERY;
        }
        if (STR_CUSTOM.equalsIgnoreCase(source)) {
            return CUSTOM;
        }

        if (STR_INTERFACE.equalsIgnoreCase(source)) {
            return INTERFACE;
        }

        if(STR_LINKTABLE.equalsIgnoreCase(source)) {
            return LINKTABLE;
        }

        return UNKNOWN;
    }

    /**
     * UNKNOWN and any other code outside 0 to 4 give an empty string, not null.
     */
    public static String toString(int type) {
        String val = "";
        switch(type) {
            case DATAOBJECT:
                val = STR_DATA_OBJECT;
                break;
            case QUERY:
                val = STR_QUERY;
                break;
            case CUSTOM:
                val = STR_CUSTOM;
                break;
            case INTERFACE:
                val = STR_INTERFACE;
                break;
            case LINKTABLE:
                val = STR_LINKTABLE;
                break;
            default:
                break;
        }
        return val;
    }
}
