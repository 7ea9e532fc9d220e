/*
 * Converts the source of a selection's options between codes 0–4 and names, in both directions.
 * parse ignores case and returns -1 for unmatched text, and format returns null for codes outside
 * 0–4.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectSourceType {
    public static final int ITEMS = 0;
    public static final int FORMULA = 1;
    public static final int QUERY = 2;
    public static final int STATUS = 3;
    public static final int PARAGROUP = 4;
    
    public static final String STR_ITEMS="Items";
    public static final String STR_FORMULA="Formula";
    public static final String STR_QUERY="Query";
    public static final String STR_STATUS="Status";
    public static final String STR_PARAGROUP="ParaGroup";
    
    public static int parse(String value){
    	// Names are tried in code order, so "paragroup" passes four failed checks before yielding
    	// 4; null fails every check and gives -1.
    	return STR_ITEMS.equalsIgnoreCase(value)?ITEMS:STR_FORMULA.equalsIgnoreCase(value)?FORMULA:STR_QUERY.equalsIgnoreCase(value)?QUERY:STR_STATUS.equalsIgnoreCase(value) ? STATUS:STR_PARAGROUP.equalsIgnoreCase(value) ? PARAGROUP: -1;
    }
    
    public static String format(int value){
    	String ret = null;
    	switch(value){
    	case ITEMS:
    		ret = STR_ITEMS;
    		break;
    	case FORMULA:
    		ret = STR_FORMULA;
    		break;
    	case QUERY:
    		ret = STR_QUERY;
    		break;
    	case STATUS:
    		ret = STR_STATUS;
    		break;
    	case PARAGROUP:
    		ret = STR_PARAGROUP;
    		break;
    	}
    	return ret;
    }
    
}
