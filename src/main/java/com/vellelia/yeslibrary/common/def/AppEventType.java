/*
 * Maps the single event name Signal to code 0 and back; any other name gives -1, and any other
 * code gives the empty string.
 */
package com.vellelia.yeslibrary.common.def;

public class AppEventType {

  public static final int Signal = 0;

  public static final String STR_Signal = "Signal";
  public static int parse(String str) {
    int where = -1;
    if (STR_Signal.equalsIgnoreCase(str)) {
      where = Signal;
    } 
    return where;
  }

  public static String toString(int where) {
    String result = "";
    switch (where) {
      case Signal: {
        result = STR_Signal;
        break;
      }
    }
    return result;
  }
}
