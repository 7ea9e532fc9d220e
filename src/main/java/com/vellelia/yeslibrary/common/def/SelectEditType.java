/*
 * Converts selection editor presentations (Pop, Dialog, Sideslip) between codes 0–2 and names.
 * parse ignores case and returns -1 when nothing matches, and format returns null for other codes.
 */
package com.vellelia.yeslibrary.common.def;

public class SelectEditType {
    public static final int POP = 0;
    public static final int DIALOG = 1;
    public static final int SIDESLIP = 2;
    
    public static final String STR_POP = "Pop";
    public static final String STR_DIALOG = "Dialog";
    public static final String STR_SIDESLIP = "Sideslip";
    
    public static int parse(String name){
    	// For example, "dialog" yields 1 and null yields -1.
    	return STR_POP.equalsIgnoreCase(name) ? POP : STR_DIALOG.equalsIgnoreCase(name) ? DIALOG : STR_SIDESLIP.equalsIgnoreCase(name) ? SIDESLIP : -1;
    }
    
    public static String format(int value){
    	String ret = null;
    	switch(value){
    	case POP:
    		ret = STR_POP;		
    		break;
    	case DIALOG:
    		ret = STR_DIALOG;
    		break;
    	case SIDESLIP:
    		ret = STR_SIDESLIP;
    		break;   		
    	}
    	return ret;
    }
}
