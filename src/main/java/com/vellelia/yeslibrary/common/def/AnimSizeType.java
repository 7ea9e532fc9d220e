/*
 * Maps the names Absolute, Self and Parent to codes 0, 1 and 2 and back, ignoring case when
 * parsing.
 */
package com.vellelia.yeslibrary.common.def;

public class AnimSizeType {

  public static final int Absolute = 0;
  public static final int Self = 1;
  public static final int Parent = 2;

  public static final String STR_Absolute = "Absolute";
  public static final String STR_Self = "Self";
  public static final String STR_Parent = "Parent";

  public static int parse(String str) {
    // Null or unmatched input leaves -1, since each test calls equalsIgnoreCase on the constant
    // rather than on str.
    int where = -1;
    if (STR_Absolute.equalsIgnoreCase(str)) {
      where = Absolute;
    } else if (STR_Self.equalsIgnoreCase(str)) {
      where = Self;
    } else if (STR_Parent.equalsIgnoreCase(str)) {
      where = Parent;
    }
    return where;
  }

  public static String toString(int where) {
    // Stays empty for any code other than 0 to 2.
    String result = "";
    switch (where) {
      case Absolute: {
        result = STR_Absolute;
        break;
      }
      case Self: {
        result = STR_Self;
        break;
      }
      case Parent: {
        result = STR_Parent;
        break;
      }
    }
    return result;
  }
}
