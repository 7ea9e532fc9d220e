/*
 * Converts a tree view's data source between text and the int codes 0 to 2, ignoring case.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 树型视图数据源类型
 */
public class TreeDataSourceType {
    public final static String STR_Dict = "Dict";
    public final static int Dict = 0;
    public final static String STR_Group = "Group";
    public final static int Group = 1;
    public final static String STR_Custom = "Custom";
    public final static int Custom = 2;

    /**
     * 解析树型视图数据源类型
     */
    public static int parse(String type) {
        // Any other text, including null, gives -1.
        if (STR_Dict.equalsIgnoreCase(type))
            return Dict;
        if (STR_Group.equalsIgnoreCase(type))
            return Group;
        if (STR_Custom.equalsIgnoreCase(type))
            return Custom;
        return -1;
    }

    /**
     * 解析树型视图数据源为字符串
     */
    public static final String toString(int type) {
        // Returns null for codes outside 0 to 2. These codes differ from TreeType's: here Custom
        // is 2, while there CUSTOM is 1.
        switch (type) {
            case Dict:
                return STR_Dict;
            case Group:
                return STR_Group;
            case Custom:
                return STR_Custom;
        }
        return null;
    }
}
