/*
 * Converts an upload button's target between text and int.
 */
package com.vellelia.yeslibrary.common.def;

public class UploadButtonTargetType {
  public final static int Head = 0;
  public final static int Grid = 1;

  public final static String STR_Head = "Head";
  public final static String STR_Grid = "Grid";

  public static int parse(String target) {
    // Only "Grid", ignoring case, gives Grid; every other value, null included, falls back to
    // Head.
    if (STR_Grid.equalsIgnoreCase(target)) {
      return Grid;
    } else {
      return Head;
    }
  }

  public static String toString(int uploadButtonTargetType) {
    // Codes other than 0 and 1 give "".
    String val = "";
    switch (uploadButtonTargetType) {
      case Head:
        val = STR_Head;
        break;
      case Grid:
        val = STR_Grid;
        break;
      default:
        break;
    }
    return val;
  }
}
