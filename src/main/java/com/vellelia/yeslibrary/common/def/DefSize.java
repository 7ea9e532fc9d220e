/*
 * Describes a size as a unit type plus an integer amount. It is parsed from text such as "120px",
 * "50%" or "pref" and written back the same way. Keyword sizes carry no amount, while fixed, unit,
 * ratio and dp sizes keep the number in front of their suffix. A visible flag is stored with the
 * size but is not part of its text form.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 大小的描述
 */
public class DefSize {
    
    public final static int Fix = 0;// 定宽
    public final static int Ratio = 1;// 百分比
    public final static int Pref = 2;// 默认
    public final static int Unit = 3;// cell单元格
    public final static int Inherit = 4;// 继承父节点的大小
    public final static int Dp = 5;// dp单位
    public final static int Auto = 6;// 自适应

    public final static String STR_Fix = "px";
    public final static String STR_Ratio = "%";
    public final static String STR_Pref = "pref";
    public final static String STR_Unit = "unit";
    public final static String STR_Inherit = "inherit";
    public final static String STR_Dp = "dp";
    public final static String STR_Auto = "auto";

    /**
     * Starts at -1, but the only constructor always overwrites it with one of the type constants
     * above.
     */
    private int sizeType = -1;
    private int size = 0;
    /**
     * Defaults to true; parse and toString neither read nor change it.
     */
    private boolean visible = true;

    public int getSizeType() {
        return sizeType;
    }

    public int getSize() {
        return size;
    }

    public DefSize(int sizeType, int size) {
        this.sizeType = sizeType;
        this.size = size;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Returns null for null or empty text. The keywords pref, inherit and auto are checked first,
     * ignoring case. Otherwise the suffix is found with a case-sensitive lastIndexOf, tried in the
     * order px, unit, %, and any other text is read as dp. For example, "12dp" fails the px, unit
     * and % tests and gives Dp with size 12.
     */
    public final static DefSize parse(String size) {
        if (size == null || size.isEmpty()) {
            return null;
        }
        int t = -1;
        int s = 0;
        if (STR_Pref.equalsIgnoreCase(size)) {
            t = Pref;
        } else if (STR_Inherit.equalsIgnoreCase(size)) {
            t = Inherit;
        } else if (STR_Auto.equalsIgnoreCase(size)) {
            t = Auto;
        } else {
            int i = -1;
            // Px, unit and % only count when found at an index above 0, so at least one character
            // must come before the suffix.
            if ((i = size.lastIndexOf(STR_Fix)) > 0) {
                t = Fix;
            } else if ((i = size.lastIndexOf(STR_Unit)) > 0) {
                t = Unit;
            } else if ((i = size.lastIndexOf(STR_Ratio)) > 0) {
                t = Ratio;
            } else {
                i = size.lastIndexOf(STR_Dp);
                t = Dp;
            }
            // The text before the matched suffix must be a plain integer for Integer.parseInt. For
            // example, "120px" gives 120 and "25%" gives 25.
            s = Integer.parseInt(size.substring(0, i));
        }

        return new DefSize(t, s);
    }

    @Override
    public String toString() {
        String s = "";
        switch (sizeType) {
            case Fix:
                s = size + STR_Fix;
                break;
            case Unit:
                s = size + STR_Unit;
                break;
            case Ratio:
                s = size + STR_Ratio;
                break;
            case Pref:
                s = STR_Pref;
                break;
            case Inherit:
                s = STR_Inherit;
                break;
            case Dp:
                s = size + STR_Dp;
                break;
            case Auto:
                s = STR_Auto;
                break;
        }
        return s;
    }

    /**
     * A null size formats as the empty string instead of throwing.
     */
    public final static String toString(DefSize s) {
        return s == null ? "" : s.toString();
    }

    /**
     * Only fixed pixel sizes report their amount. Every other type, including ratio and dp,
     * reports 0.
     */
    public double toFixSize() {
        if (sizeType != Fix) {
            return 0d;
        }
        return size;
    }
}
