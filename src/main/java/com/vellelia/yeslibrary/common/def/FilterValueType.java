/*
 * Converts the kind of a condition's right-hand value, field, formula or constant, between its
 * name and the codes 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 条件表达式右值类型
 */
public class FilterValueType {

    public final static int FIELD = 0;
    public final static int FORMULA = 1;
    public final static int CONST = 2;
    
    public final static String STR_FIELD = "Field";
    public final static String STR_FORMULA = "Formula";
    public final static String STR_CONST = "Const";
    
    /**
     * Case is ignored, so "const" gives CONST (2); null or unknown text gives -1.
     */
    public static int parse(String key) {
        if ("Field".equalsIgnoreCase(key)) {
            return FIELD;
        } else if ("Formula".equalsIgnoreCase(key)) {
            return FORMULA;
        } else if ("Const".equalsIgnoreCase(key)) {
            return CONST;
        }
        return -1;
    }
    
    /**
     * Codes outside 0 to 2 return null, not an empty string.
     */
    public static String format(int type) {
        switch (type) {
          case FIELD: return STR_FIELD;
          case FORMULA: return STR_FORMULA;
          case CONST: return STR_CONST;
        }
        
        return null;
    }
}
