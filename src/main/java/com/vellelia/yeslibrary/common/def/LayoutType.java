/*
 * Maps each layout kind between an int code and its text name, so layout settings kept as text can
 * be handled as ints and written back. parse turns a name into a code and toString turns a code
 * back into a name. Both methods read the same STR_ constants, so a name edited in one place
 * changes in both directions. Matching in parse ignores case, while toString returns the
 * constant's own spelling: "gridlayout" parses to 4, and 4 prints as "GridLayout".
 */
package com.vellelia.yeslibrary.common.def;

public class LayoutType {
    public static final int LAYOUT_AUTO = 0;
    public static final int LAYOUT_BORDER = 1;
    public static final int LAYOUT_COLUMN = 2;
    public static final int LAYOUT_FLUID = 3;
    public static final int LAYOUT_GRID = 4;
    public static final int LAYOUT_SPLIT = 5;
    public static final int LAYOUT_FLOW = 6;
    public static final int LAYOUT_FLEXFLOW = 7;
    public static final int LAYOUT_TAB = 8;
    public static final int LAYOUT_TABLE = 9;
    public static final int LAYOUT_FLUIDTABLE = 10;
    public static final int LAYOUT_LINEAR = 11;
    public static final int LAYOUT_Wizard = 12;

    public static final String STR_LAYOUT_AUTO = "auto";
    public static final String STR_LAYOUT_BORDER = "BorderLayout";
    public static final String STR_LAYOUT_COLUMN = "ColumnLayout";
    public static final String STR_LAYOUT_FLUID = "FluidLayout";
    public static final String STR_LAYOUT_GRID = "GridLayout";
    public static final String STR_LAYOUT_SPLIT = "SplitLayout";
    public static final String STR_LAYOUT_FLOW = "FlowLayout";
    public static final String STR_LAYOUT_FLEXFLOW = "FlexFlowLayout";
    public static final String STR_LAYOUT_TAB = "TabLayout";
    public static final String STR_LAYOUT_TABLE = "TableLayout";
    public static final String STR_LAYOUT_FLUIDTABLE = "FluidTableLayout";
    public static final String STR_LAYOUT_LINEAR = "LinearLayout";
    public static final String STR_LAYOUT_Wizard = "WizardLayout";
    
    /**
     * Compares the name against each name in turn, ignoring case, and keeps the first match.
     * equalsIgnoreCase returns false for null, so null or an unmatched name leaves value at its
     * starting 0, which is also the code of LAYOUT_AUTO. A failed parse therefore cannot be told
     * apart from "auto".
     */
    public static int parse(String layout) {
        int value = 0;
        // This literal has the same text as STR_LAYOUT_AUTO but is not tied to it, so editing that
        // constant does not change what parse accepts here.
        if ("auto".equalsIgnoreCase(layout)) {
            value = LAYOUT_AUTO;
        }
        else if (STR_LAYOUT_BORDER.equalsIgnoreCase(layout)) {
            value = LAYOUT_BORDER;
        }
        else if (STR_LAYOUT_COLUMN.equalsIgnoreCase(layout)) {
            value = LAYOUT_COLUMN;
        }
        else if (STR_LAYOUT_FLUID.equalsIgnoreCase(layout)) {
            value = LAYOUT_FLUID;
        }
        else if (STR_LAYOUT_GRID.equalsIgnoreCase(layout)) {
            value = LAYOUT_GRID;
        }
        else if (STR_LAYOUT_SPLIT.equalsIgnoreCase(layout)) {
            value = LAYOUT_SPLIT;
        }
        else if (STR_LAYOUT_FLOW.equalsIgnoreCase(layout)) {
            value = LAYOUT_FLOW;
        }
        else if (STR_LAYOUT_FLEXFLOW.equalsIgnoreCase(layout)) {
            value = LAYOUT_FLEXFLOW;
        }
        else if (STR_LAYOUT_TAB.equalsIgnoreCase(layout)) {
            value = LAYOUT_TAB;
        }
        else if (STR_LAYOUT_TABLE.equalsIgnoreCase(layout)) {
            value = LAYOUT_TABLE;
        }
        else if (STR_LAYOUT_FLUIDTABLE.equalsIgnoreCase(layout)) {
            value = LAYOUT_FLUIDTABLE;
        }
        return value;
    }
    
    /**
     * Switches on the code and copies the matching name. A code with no case leaves value null, so
     * callers get null rather than a name; for example, toString(99) returns null.
     */
    public static String toString(int layout){
        String value = null;
        switch(layout) {
        case LAYOUT_AUTO:
            value = STR_LAYOUT_AUTO;
            break;
        case LAYOUT_BORDER:
            value = STR_LAYOUT_BORDER;
            break;
        case LAYOUT_COLUMN:
            value = STR_LAYOUT_COLUMN;
            break;
        case LAYOUT_FLUID:
            value = STR_LAYOUT_FLUID;
            break;
        case LAYOUT_GRID:
            value = STR_LAYOUT_GRID;
            break;
        case LAYOUT_SPLIT:
            value = STR_LAYOUT_SPLIT;
            break;
        case LAYOUT_FLOW:
            value = STR_LAYOUT_FLOW;
            break;
        case LAYOUT_FLEXFLOW:
            value = STR_LAYOUT_FLEXFLOW;
            break;
        case LAYOUT_TAB:
            value = STR_LAYOUT_TAB;
            break;
        case LAYOUT_TABLE:
            value = STR_LAYOUT_TABLE;
            break;
        case LAYOUT_FLUIDTABLE:
            value = STR_LAYOUT_FLUIDTABLE;
            break;
        }
        return value;
    }
    
}
