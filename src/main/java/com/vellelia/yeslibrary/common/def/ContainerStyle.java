/*
 * Maps container style names to integer codes and back, so a style given as text can be kept and
 * compared as an int.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 容器风格
 */
public class ContainerStyle {

    public final static int Tab    = 0;
    public final static int Stack  = 1;

    public final static String STR_Tab   = "Tab";
    public final static String STR_Stack = "Stack";

    /**
     * Matching ignores case, so "tab" or "TAB" gives Tab (0). Null or any other text gives -1,
     * which toString maps to null.
     */
    public static int parse(String key) {
        if ("Tab".equalsIgnoreCase(key)) {
            return Tab;
        } else if ("Stack".equalsIgnoreCase(key)) {
            return Stack;
        }
        return -1;
    }

    public static String toString(int cs) {
        switch (cs) {
            case Tab:
                return STR_Tab;
            case Stack:
                return STR_Stack;
        }

        return null;
    }
}
