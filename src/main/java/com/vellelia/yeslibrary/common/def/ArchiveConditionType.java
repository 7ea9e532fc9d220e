/*
 * Maps lower-case archive-condition keywords to codes 0 to 4 and back through two overloads named
 * parse: the String one returns a code, and the int one returns the keyword.
 */
package com.vellelia.yeslibrary.common.def;

public class ArchiveConditionType {
  public static final int EQUAL = 0;
  public static final int MORE = 1;
  public static final int LESS = 2;
  public static final int BETWEEN = 3;
  public static final int TIME = 4;
  public static final String STR_TIME = "time";
  public static final String STR_MORE = "more";
  public static final String STR_LESS = "less";
  public static final String STR_BETWEEN = "between";
  public static final String STR_EQUAL = "equal";
  
  public static int parse(String condition){
  	// condition must be non-null, since equalsIgnoreCase is called on it. Otherwise case is
  	// ignored, and unmatched text returns -1.
  	if (condition.equalsIgnoreCase(STR_EQUAL)) {
  		return EQUAL;
  	} else if (condition.equalsIgnoreCase(STR_LESS)) {
  		return LESS;
  	} else if (condition.equalsIgnoreCase(STR_MORE)) {
  		return MORE;
  	} else if (condition.equalsIgnoreCase(STR_BETWEEN)) {
  		return BETWEEN;
  	} else if (condition.equalsIgnoreCase(STR_TIME)) {
  		return TIME;
  	} else {
  		return -1;
  	}
  }
  
  public static String parse(int condition) {
  	// Unknown codes return the empty string through the default branch.
  	switch (condition) {
  		case EQUAL:
  			return STR_EQUAL;
  		case  MORE:
  			return STR_MORE;
  		case LESS:
  			return STR_LESS;
  		case BETWEEN:
  			return STR_BETWEEN;
  		case TIME:
  			return STR_TIME;
  		default: 
  			return "";
  	}
  }
}
