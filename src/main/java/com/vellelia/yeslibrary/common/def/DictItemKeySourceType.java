/*
 * Records whether a dictionary item key comes from the data object or from a parameter, as code 0
 * or 1.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 字典组件项的键的来源
 */
public class DictItemKeySourceType {

    public final static int DATAOBJECT = 0;
    public final static int PARA = 1;
    
    public final static String STR_DATAOBJECT = "DataObject";
    public final static String STR_PARA = "Para";
    
    /**
     * DATAOBJECT is the default. Only "Para", in any case, gives PARA; null, empty or unknown text
     * all give 0.
     */
    public static int parse(String key) {
        if ("Para".equalsIgnoreCase(key)) {
            return PARA;
        } else {
            return DATAOBJECT;
        }
    }
    
    /**
     * In the same way, every code except 1 formats as "DataObject".
     */
    public static String format(int f) {
        if (f == PARA) {
            return STR_PARA;
        }
        return STR_DATAOBJECT;
    }
}
