/*
 * Converts the secondary data object kinds between their names and integer codes. The codes start
 * at 2 and run to 8, so 0 and 1 are not used by this class. Both methods must list any new kind
 * for a name to survive a parse and toString round trip.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * 数据对象次类型：正常 ， 静态字典 ， 动态字典 ， 链式字典 ， ...
 */
public class DataObjectSecondaryType {

    /**
     * The values are consecutive from 2 to 8; each one has a matching STR_ name below.
     */
    public final static int NORMAL = 2;
    public final static int DICT = 3;
    public final static int COMPDICT = 4;
    public final static int CHAINDICT = 5;
    public final static int MIGRATION = 6;
    public final static int COMPDATAOBJECT = 7;
    public final static int DATAOBJECTLIST = 8;
    
    public final static String STR_NORMAL = "Normal";
    public final static String STR_DICT = "Dict";
    public final static String STR_COMPDICT = "CompDict";
    public final static String STR_CHAINDICT = "ChainDict";
    public final static String STR_MIGRATION = "Migration";
    public final static String STR_COMPDATAOBJECT = "CompDataObject";
    public final static String STR_DATAOBJECTLIST = "DataObjectList";
    
    /**
     * This method calls equalsIgnoreCase on key, so key must be non-null. Names are tested in
     * declaration order with case ignored, and only whole names match: "dict" gives DICT (3) and
     * never COMPDICT (4). Unknown text gives -1.
     */
    public static int parse(String key) {
        if (key.equalsIgnoreCase(STR_NORMAL)) {
            return NORMAL;
        } else if (key.equalsIgnoreCase(STR_DICT)) {
            return DICT;
        } else if (key.equalsIgnoreCase(STR_COMPDICT)) {
            return COMPDICT;
        } else if (key.equalsIgnoreCase(STR_CHAINDICT)) {
            return CHAINDICT;
        } else if (key.equalsIgnoreCase(STR_MIGRATION)) {
            return MIGRATION;
        } else if (key.equalsIgnoreCase(STR_COMPDATAOBJECT)) {
            return COMPDATAOBJECT;
        } else if (key.equalsIgnoreCase(STR_DATAOBJECTLIST)) {
            return DATAOBJECTLIST;
        }
        
        return -1;
    }
    
    /**
     * Any code outside 2 to 8, including -1 from a failed parse, returns null.
     */
    public static String toString(int nSecondaryType) {
        switch (nSecondaryType) {
          case NORMAL: return STR_NORMAL;
          case DICT: return STR_DICT;
          case COMPDICT: return STR_COMPDICT;
          case CHAINDICT: return STR_CHAINDICT;
          case MIGRATION: return STR_MIGRATION;
          case COMPDATAOBJECT: return STR_COMPDATAOBJECT;
          case DATAOBJECTLIST: return STR_DATAOBJECTLIST;
        }
        
        return null;
    }
}
