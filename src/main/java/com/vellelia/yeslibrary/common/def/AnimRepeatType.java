/*
 * Two-way mapping between the repeat names and codes 1 and 2. Unknown or null names parse to -1,
 * because the constant is the receiver of equalsIgnoreCase.
 */
package com.vellelia.yeslibrary.common.def;

public class AnimRepeatType {

  public static final int Restart = 1;
  public static final int Reverse = 2;

  public static final String STR_Restart = "Restart";
  public static final String STR_Reverse = "Reverse";

  public static int parse(String str) {
    int where = -1;
    if (STR_Restart.equalsIgnoreCase(str)) {
      where = Restart;
    } else if (STR_Reverse.equalsIgnoreCase(str)) {
      where = Reverse;
    }
    return where;
  }

  public static String toString(int where) {
    // Returned unchanged for any other code, including 0 and -1.
    String result = "";
    switch (where) {
      case Restart: {
        result = STR_Restart;
        break;
      }
      case Reverse: {
        result = STR_Reverse;
        break;
      }
    }
    return result;
  }
}
