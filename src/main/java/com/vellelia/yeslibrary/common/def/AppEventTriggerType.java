/*
 * Two-way mapping between the trigger names Now and Show and codes 0 and 1. Parsing ignores case,
 * unmatched or null names give -1, and unknown codes print as the empty string.
 */
package com.vellelia.yeslibrary.common.def;

public class AppEventTriggerType {

  public static final int Now = 0;
  public static final int Show = 1;

  public static final String STR_Now = "Now";
  public static final String STR_Show = "Show";

  public static int parse(String str) {
    int where = -1;
    if (STR_Now.equalsIgnoreCase(str)) {
      where = Now;
    } else if (STR_Show.equalsIgnoreCase(str)) {
      where = Show;
    }
    return where;
  }

  public static String toString(int where) {
    String result = "";
    switch (where) {
      case Now: {
        result = STR_Now;
        break;
      }
      case Show: {
        result = STR_Show;
        break;
      }
    }
    return result;
  }
}
