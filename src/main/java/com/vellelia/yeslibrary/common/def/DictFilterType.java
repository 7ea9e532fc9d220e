/*
 * Converts the dictionary filter kinds FieldValue, Expression and DataSet between their names and
 * the codes 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

public class DictFilterType {

    public final static int FieldValue = 0;
    public final static int Expression = 1;
    public final static int DataSet = 2;
    
    public final static String STR_FieldValue = "FieldValue";
    public final static String STR_Expression = "Expression";
    public final static String STR_DataSet = "DataSet";
    
    /**
     * Matching ignores case, so "dataset" gives DataSet (2). Null or unknown text gives -1, which
     * toString turns into the empty string.
     */
    public static int parse(String key) {
        if ("FieldValue".equalsIgnoreCase(key)) {
            return FieldValue;
        } else if ("Expression".equalsIgnoreCase(key)) {
            return Expression;
        } else if ("DataSet".equalsIgnoreCase(key)) {
            return DataSet;
        }
        
        return -1;
    }
    
    /**
     * Codes outside 0 to 2 keep the initial empty string.
     */
    public static String toString(int nFilterType) {
        String szFilterType = "";
        switch (nFilterType) {
          case FieldValue: szFilterType = STR_FieldValue; break;
          case Expression: szFilterType = STR_Expression; break;
          case DataSet: szFilterType = STR_DataSet; break;
        }
        
        return szFilterType;
    }
}
