/*
 * Converts the primary data object kinds entity, virtual and template between their names and the
 * integer codes 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 数据对象主类型：实体 ， 模板 ， 虚拟
 */
public class DataObjectPrimaryType {

    public final static int ENTITY   = 0;
    public final static int VIRTUAL  = 1;
    public final static int TEMPLATE = 2;
    
    public final static String STR_ENTITY = "Entity";
    public final static String STR_VIRTUAL = "Virtual";
    public final static String STR_TEMPLATE = "Template";
    
    /**
     * This method calls equalsIgnoreCase on key itself, so key must be non-null. Case is ignored,
     * so "template" gives TEMPLATE (2); unmatched text gives -1.
     */
    public static int parse(String key) {
        if (key.equalsIgnoreCase(STR_ENTITY)) {
            return ENTITY;
        } else if (key.equalsIgnoreCase(STR_VIRTUAL)) {
            return VIRTUAL;
        } else if (key.equalsIgnoreCase(STR_TEMPLATE)) {
            return TEMPLATE;
        }
        
        return -1;
    }
    
    /**
     * Codes outside 0 to 2, including -1 from a failed parse, return null.
     */
    public static String toString(int nPrimaryType) {
        switch (nPrimaryType) {
          case ENTITY: return STR_ENTITY;
          case VIRTUAL: return STR_VIRTUAL;
          case TEMPLATE: return STR_TEMPLATE;
        }
        
        return null;
    }
}
