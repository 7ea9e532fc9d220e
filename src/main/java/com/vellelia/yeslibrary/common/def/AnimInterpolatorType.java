/*
 * Converts interpolator names to int codes 0 to 8 and back. parse compares the input against each
 * STR_ constant in turn, ignoring case, and falls back to -1. toString switches on the code and
 * falls back to the empty string. Because toString emits the constant's own spelling, a round trip
 * normalises case: "bounce" parses to 6, which prints as "Bounce".
 */
package com.vellelia.yeslibrary.common.def;

public class AnimInterpolatorType {

  /**
   * Codes run consecutively from 0 in the same order as the STR_ names, so each name has exactly
   * one code.
   */
  public static final int ACCELERATE_DECELERATE = 0;
  public static final int ACCELERATE = 1;
  public static final int DECELERATE = 2;
  public static final int LINEAR = 3;
  public static final int ANTICIPATE = 4;
  public static final int ANTICIPATE_OVERSHOOT = 5;
  public static final int BOUNCE = 6;
  public static final int CYCLE = 7;
  public static final int OVERSHOOT = 8;

  public static final String STR_ACCELERATE_DECELERATE = "AccelerateDecelerate";
  public static final String STR_ACCELERATE = "Accelerate";
  public static final String STR_DECELERATE = "Decelerate";
  public static final String STR_LINEAR = "Linear";
  public static final String STR_ANTICIPATE = "Anticipate";
  public static final String STR_ANTICIPATE_OVERSHOOT = "AnticipateOvershoot";
  public static final String STR_BOUNCE = "Bounce";
  public static final String STR_CYCLE = "Cycle";
  public static final String STR_OVERSHOOT = "Overshoot";

  public static int parse(String str) {
    // -1 marks no match. equalsIgnoreCase is called on the constant, so a null str fails every
    // test and also yields -1.
    int where = -1;
    if (STR_ACCELERATE_DECELERATE.equalsIgnoreCase(str)) {
      where = ACCELERATE_DECELERATE;
    } else if (STR_ACCELERATE.equalsIgnoreCase(str)) {
      where = ACCELERATE;
    } else if (STR_DECELERATE.equalsIgnoreCase(str)) {
      where = DECELERATE;
    } else if (STR_LINEAR.equalsIgnoreCase(str)) {
      where = LINEAR;
    } else if (STR_ANTICIPATE.equalsIgnoreCase(str)) {
      where = ANTICIPATE;
    } else if (STR_ANTICIPATE_OVERSHOOT.equalsIgnoreCase(str)) {
      where = ANTICIPATE_OVERSHOOT;
    } else if (STR_BOUNCE.equalsIgnoreCase(str)) {
      where = BOUNCE;
    } else if (STR_CYCLE.equalsIgnoreCase(str)) {
      where = CYCLE;
    } else if (STR_OVERSHOOT.equalsIgnoreCase(str)) {
      where = OVERSHOOT;
    }

    return where;
  }

  public static String toString(int where) {
    // Codes outside 0 to 8, including -1 from a failed parse, leave this empty string as the
    // result.
    String result = "";
    switch (where) {
      case ACCELERATE_DECELERATE: {
        result = STR_ACCELERATE_DECELERATE;
        break;
      }
      case ACCELERATE: {
        result = STR_ACCELERATE;
        break;
      }
      case DECELERATE: {
        result = STR_DECELERATE;
        break;
      }
      case LINEAR: {
        result = STR_LINEAR;
        break;
      }
      case ANTICIPATE: {
        result = STR_ANTICIPATE;
        break;
      }
      case ANTICIPATE_OVERSHOOT: {
        result = STR_ANTICIPATE_OVERSHOOT;
        break;
      }
      case BOUNCE: {
        result = STR_BOUNCE;
        break;
      }
      case CYCLE: {
        result = STR_CYCLE;
        break;
      }
      case OVERSHOOT: {
        result = STR_OVERSHOOT;
        break;
      }
    }
    return result;
  }
}
