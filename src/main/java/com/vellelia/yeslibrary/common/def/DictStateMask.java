/*
 * Encodes dictionary item states as bit flags, Enable 1, Disable 2 and Discard 4, so any mix fits
 * in one int. Each combined constant is the sum of its parts. parse reads a pipe-separated list
 * into a mask, and toString writes a mask back in a fixed order.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 字典过滤类型(生效，失效，废弃)
 */
public class DictStateMask {

    public final static int Enable = 1;
    public final static int Disable = 2;
    public final static int Discard = 4;
    public final static int Enable_Disable = 3;
    public final static int Enable_Discard = 5;
    public final static int Disable_Discard = 6;
    public final static int All = 7;
    
    public final static String STR_Enable = "Enable";
    public final static String STR_Disable = "Disable";
    public final static String STR_Discard = "Discard";
    
    /**
     * Null or empty text gives -1, which is distinct from the mask 0. The split pattern escapes
     * "|" because it is a regex. Names must match exactly, including case, and unknown names are
     * skipped: "Enable|Discard" gives 1|4 = 5, while "enable" gives 0. A repeated name only sets
     * the same bit again.
     */
    public final static int parse(String key) {
        if (key == null || key.isEmpty()) {
            return -1;
        }
        
        String[] stateStrs = key.split("\\|");
        int nState = 0;
        
        for (int i = 0; i < stateStrs.length; i++) {
            if (stateStrs[i].equals(STR_Enable)) {
                nState |= Enable;
            } else if (stateStrs[i].equals(STR_Disable)) {
                nState |= Disable;
            } else if (stateStrs[i].equals(STR_Discard)) {
                nState |= Discard;
            }
        }
        
        return nState;
    }
    
    /**
     * Each set bit appends "|" and its name, in Enable, Disable, Discard order. The leading "|" is
     * then dropped, so 6 gives "Disable|Discard". A mask of 0 gives the empty string, and bits
     * above 4 are ignored.
     */
    public final static String toString(int nStateMask) {
        String szStateMask = "";
        if ((nStateMask & Enable) != 0) {
            szStateMask += "|" + STR_Enable;
        }
        if ((nStateMask & Disable) != 0) {
            szStateMask += "|" + STR_Disable;
        }
        if ((nStateMask & Discard) != 0) {
            szStateMask += "|" + STR_Discard;
        }
        return szStateMask.length() > 0 ? szStateMask.substring(1) : szStateMask;
    }
}
