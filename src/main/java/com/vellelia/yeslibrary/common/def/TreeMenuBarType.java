/*
 * Converts a tree menu bar type between text and the int codes 0 to 4, ignoring case. parse
 * returns -1 for unknown text, and toString returns null for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class TreeMenuBarType {
    public final static String STR_Tree = "Tree";
    public final static int Tree = 0;

    public final static String STR_ListTree = "ListTree";
    public final static int ListTree = 1;

    public final static String STR_GroupTree = "GroupTree";
    public final static int GroupTree = 2;
    
    public final static String STR_GroupListTree = "GroupListTree";
    public final static int GroupListTree = 3;

    public final static String STR_Custom = "Custom";
    public final static int Custom = 4;

    /**
     * 解析树型菜单类型
     */
    public static final int parse(String type) {
        // Each test compares the whole string, so "GroupListTree" reaches its own branch and is
        // never taken for "GroupTree" or "ListTree". The order of the tests does not matter.
        if (STR_Tree.equalsIgnoreCase(type))
            return Tree;
        if (STR_ListTree.equalsIgnoreCase(type))
            return ListTree;
        if (STR_GroupTree.equalsIgnoreCase(type))
            return GroupTree;
        if (STR_GroupListTree.equalsIgnoreCase(type))
            return GroupListTree;
        if (STR_Custom.equalsIgnoreCase(type))
            return Custom;
        return -1;
    }

    /**
     * 树型菜单类型转字符串
     */
    public static final String toString(int type) {
        // Callers that write the result out need to handle the null returned for -1 or for any
        // code above 4.
        switch (type) {
            case Tree:
                return STR_Tree;
            case ListTree:
                return STR_ListTree;
            case GroupTree:
                return STR_GroupTree;
            case GroupListTree:
                return STR_GroupListTree;
            case Custom:
                return STR_Custom;
        }
        return null;
    }
}
