/*
 * Converts sort directions between codes 0–2 and names, with None as the fallback when parsing.
 */
package com.vellelia.yeslibrary.common.def;

public class SortType {
    public static final String STR_None = "None";
    public static final String STR_Asc = "Asc";
    public static final String STR_Desc = "Desc";
    
    public static final int None = 0;
    public static final int Asc = 1;
    public static final int Desc = 2;

    public static int parse(String sortType){
    	// Only Asc and Desc are tested; "None", null and any other text fall through to 0.
    	if(STR_Asc.equalsIgnoreCase(sortType)){
    		return Asc;
    	}else if(STR_Desc.equalsIgnoreCase(sortType)){
    		return Desc;
    	}
    	return None;
    }
    
    public static String toString(int value){
    	// Codes outside 0–2 format to an empty string.
    	String str = "";
    	switch(value){
    	case None:
    		str = STR_None;
    		break;
    	case Asc:
    		str = STR_Asc;
    		break;
    	case Desc:
    		str = STR_Desc;
    		break;
    	}
    	return str;
    }
	
}
