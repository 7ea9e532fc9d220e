/*
 * Converts script ranges between codes and names, where All uses 100 rather than the next integer.
 * parse returns -1 for anything unmatched, and toString returns null for codes other than 0, 1 and
 * 100.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptRange {
    public static final int Rule = 0;
    public static final int Action = 1;
    public static final int All = 100;
    
    public static final String STR_Rule = "Rule";
    public static final String STR_Action = "Action";
    public static final String STR_All = "All";
    
    public static int parse(String value){
    	// Null input matches nothing and yields -1.
    	return STR_Rule.equalsIgnoreCase(value) ? Rule : STR_Action.equalsIgnoreCase(value)? Action : STR_All.equalsIgnoreCase(value) ? All : -1;
    }
    
    public static String toString(int value){
    	String ret = null; 
    	switch(value){
    	case Rule:
    		ret = STR_Rule;
    		break;
    	case Action:
    		ret = STR_Action;
    		break;
    	case All:
    		ret = STR_All;
    		break;
    	}
    	return ret;
    }
}
