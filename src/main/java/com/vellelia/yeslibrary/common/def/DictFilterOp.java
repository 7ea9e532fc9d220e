/*
 * Converts the AND and OR prefixes used to join filter conditions between their text and the codes
 * 0 and 1.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 过滤SQL前缀类型(AND、OR)
 */
public class DictFilterOp {

    public final static int AND = 0;
    public final static int OR = 1;
    
    public final static String STR_AND = "AND";
    public final static String STR_OR = "OR";
    
    /**
     * Case-insensitive, so "or" gives OR (1); null or any other text gives -1.
     */
    public static int parse(String key) {
        if ("AND".equalsIgnoreCase(key)) {
            return AND;
        } else if ("OR".equalsIgnoreCase(key)) {
            return OR;
        }
        return -1;
    }
    
    /**
     * Unknown codes, including -1 from a failed parse, return the empty string.
     */
    public static String toString(int nFilterOpType) {
        String szFilterOp = "";
        switch (nFilterOpType) {
          case AND: szFilterOp = STR_AND; break;
          case OR: szFilterOp = STR_OR; break;
        }
        
        return szFilterOp;
    }
}
