/*
 * Maps the role names Full, Half and RealTime to codes 1 to 3 and back through two parse
 * overloads.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveRoleType {
	
	public static final int FULL = 1;
	public static final int HALF = 2;
	public static final int REALTIME = 3;
	public static final String STR_REALTIME = "RealTime";
	public static final String STR_HALF = "Half";
	public static final String STR_FULL = "Full";
	
	public static int parse(String where){
		// where must be non-null because it is the receiver of equalsIgnoreCase. Unmatched text
		// returns -1, and the int overload returns "" for unknown codes.
		if(where.equalsIgnoreCase(STR_FULL)){
			return FULL;
		}else if(where.equalsIgnoreCase(STR_HALF)){
			return HALF;
		}else if(where.equalsIgnoreCase(STR_REALTIME)){
			return REALTIME;
		}else{
			return -1;
		}		
	}
	
	public static String parse(int where) {
		switch(where){
			case FULL: return STR_FULL;
			case HALF: return STR_HALF;
			case REALTIME: return STR_REALTIME;
			default: return "";
		}
	}
}
