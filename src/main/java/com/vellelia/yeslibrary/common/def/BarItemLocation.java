/*
 * Converts Left, Center and Right to codes 0 to 2 and back. parse ignores case and gives -1 for
 * unmatched or null input.
 */
package com.vellelia.yeslibrary.common.def;

public class BarItemLocation {

  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  public static final String S_LEFT = "Left";
  public static final String S_CENTER = "Center";
  public static final String S_RIGHT = "Right";

  public static int parse(String leftRight) {
    int where = -1;
    if (S_LEFT.equalsIgnoreCase(leftRight)) {
      where = LEFT;
    } else if (S_CENTER.equalsIgnoreCase(leftRight)) {
      where = CENTER;
    } else if (S_RIGHT.equalsIgnoreCase(leftRight)) {
      where = RIGHT;
    }
    return where;
  }

  public static String toString(int where) {
    // Starts as null, not empty, so a code outside 0 to 2 returns null and callers must check
    // before using the text.
    String result = null;
    switch (where) {
      case LEFT: {
        result = S_LEFT;
        break;
      }
      case CENTER: {
        result = S_CENTER;
        break;
      }
      case RIGHT: {
        result = S_RIGHT;
        break;
      }
    }
    return result;
  }
}
