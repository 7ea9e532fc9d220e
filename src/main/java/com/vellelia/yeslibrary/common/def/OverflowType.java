/*
 * Converts the overflow handling between its int code (None 0, FitToSize 1, FitToContent 2) and
 * its text name.
 */
package com.vellelia.yeslibrary.common.def;

public class OverflowType {
    public static final int None=0;
    public static final String STR_None="None";
    public static final int FitToSize=1;
    public static final String STR_FitToSize="FitToSize";
    public static final int FitToContent=2;
    public static final String STR_FitToContent="FitToContent";
    
    public static int parse(String value) {
        // Starts at 0, the same code as None. Null or unknown text therefore parses as None rather
        // than to a separate failure value such as -1.
        int type=0;
        if (STR_None.equalsIgnoreCase(value)) {
            type=None;
        }else if(STR_FitToSize.equalsIgnoreCase(value)){
            type=FitToSize;
        }else if(STR_FitToContent.equalsIgnoreCase(value)){
            type=FitToContent;
        }
        return type;
    }
    public static String toString(int i){
        // An if-else chain instead of a switch. A code other than 0 to 2 leaves the empty string.
        String type = "";
        if(i==None){
            type=STR_None;
        }else if(i==FitToSize){
            type=STR_FitToSize;
        }else if(i==FitToContent){
            type=STR_FitToContent;
        }
        return type;
        
    }
}
