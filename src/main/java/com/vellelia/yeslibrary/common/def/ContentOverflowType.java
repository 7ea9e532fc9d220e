package com.vellelia.yeslibrary.common.def;

public class ContentOverflowType {

    public final static int None = 0;
    public final static int FitToSize = 1;
    public final static int FitToContent = 2;

    /**
     * Entries are "label,code" pairs separated by semicolons; each code must match a constant
     * above.
     */
    public static String getListString() {
        return "不处理,0;调整内容以适应大小,1;调整大小以适应内容,2";
    }
}
