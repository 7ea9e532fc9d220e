/*
 * Converts animation-kind names to codes 0 to 5 and back. parse tries each STR_ constant against
 * the input, ignoring case, and returns -1 when none fits. toString returns the matching STR_
 * spelling or the empty string. A round trip normalises case: "animset" gives 4, which prints as
 * "AnimSet".
 */
package com.vellelia.yeslibrary.common.def;

public class AnimType {

  public static final int TRANSLATEANIM = 0;
  public static final int ROTATEANIM = 1;
  public static final int ALPHAANIM = 2;
  public static final int SCALEANIM = 3;
  public static final int ANIMSET = 4;
  public static final int LAYOUTANIM = 5;

  public static final String STR_TRANSLATEANIM = "TranslateAnim";
  public static final String STR_ROTATEANIM = "RotateAnim";
  public static final String STR_ALPHAANIM = "AlphaAnim";
  public static final String STR_SCALEANIM = "ScaleAnim";
  public static final String STR_ANIMSET = "AnimSet";
  public static final String STR_LAYOUTANIM = "LayoutAnim";

  public static int parse(String str) {
    // Each candidate is the receiver of equalsIgnoreCase, so null input matches nothing and leaves
    // -1.
    int where = -1;
    if (STR_TRANSLATEANIM.equalsIgnoreCase(str)) {
      where = TRANSLATEANIM;
    } else if (STR_ROTATEANIM.equalsIgnoreCase(str)) {
      where = ROTATEANIM;
    } else if (STR_ALPHAANIM.equalsIgnoreCase(str)) {
      where = ALPHAANIM;
    } else if (STR_SCALEANIM.equalsIgnoreCase(str)) {
      where = SCALEANIM;
    } else if (STR_ANIMSET.equalsIgnoreCase(str)) {
      where = ANIMSET;
    } else if (STR_LAYOUTANIM.equalsIgnoreCase(str)) {
      where = LAYOUTANIM;
    }
    return where;
  }

  public static String toString(int where) {
    // Unknown codes such as 6 or -1 leave this empty string as the result.
    String result = "";
    switch (where) {
      case TRANSLATEANIM: {
        result = STR_TRANSLATEANIM;
        break;
      }
      case ROTATEANIM: {
        result = STR_ROTATEANIM;
        break;
      }
      case ALPHAANIM: {
        result = STR_ALPHAANIM;
        break;
      }
      case SCALEANIM: {
        result = STR_SCALEANIM;
        break;
      }
      case ANIMSET: {
        result = STR_ANIMSET;
        break;
      }
      case LAYOUTANIM: {
        result = STR_LAYOUTANIM;
        break;
      }
    }
    return result;
  }
}
