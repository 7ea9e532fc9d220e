/*
 * Converts chart-kind names to codes 0 to 8 and back. parse compares the input with each STR_
 * constant, ignoring case, and returns -1 when none matches. toString returns the constant's
 * spelling, or null for an unknown code. Comparisons are whole-string, so "VBar" never matches
 * "StackedVBar", and "stackedvbar" parses to 1 and prints as "StackedVBar".
 */
package com.vellelia.yeslibrary.common.def;

public class ChartType {

  /**
   * Codes are consecutive from 0, in the same order as the STR_ names.
   */
  public static final int VBar = 0;
  public static final int StackedVBar = 1;
  public static final int HBar = 2;
  public static final int StackedHBar = 3;
  public static final int Area = 4;
  public static final int Line = 5;
  public static final int Scatter = 6;
  public static final int Pie = 7;
  public static final int Radar = 8;

  public static final String STR_VBar = "VBar";
  public static final String STR_StackedVBar = "StackedVBar";
  public static final String STR_HBar = "HBar";
  public static final String STR_StackedHBar = "StackedHBar";
  public static final String STR_Area = "Area";
  public static final String STR_Line = "Line";
  public static final String STR_Scatter = "Scatter";
  public static final String STR_Pie = "Pie";
  public static final String STR_Radar = "Radar";

  public static int parse(String str) {
    // The constants are the receivers, so a null str matches nothing and returns -1.
    int where = -1;
    if (STR_VBar.equalsIgnoreCase(str)) {
      where = VBar;
    } else if (STR_StackedVBar.equalsIgnoreCase(str)) {
      where = StackedVBar;
    } else if (STR_HBar.equalsIgnoreCase(str)) {
      where = HBar;
    } else if (STR_StackedHBar.equalsIgnoreCase(str)) {
      where = StackedHBar;
    } else if (STR_Area.equalsIgnoreCase(str)) {
      where = Area;
    } else if (STR_Line.equalsIgnoreCase(str)) {
      where = Line;
    } else if (STR_Scatter.equalsIgnoreCase(str)) {
      where = Scatter;
    } else if (STR_Pie.equalsIgnoreCase(str)) {
      where = Pie;
    } else if (STR_Radar.equalsIgnoreCase(str)) {
      where = Radar;
    }
    return where;
  }

  public static String toString(int where) {
    // Null rather than empty: a code outside 0 to 8, such as -1 from a failed parse, returns null,
    // so callers need a null check.
    String result = null;
    switch (where) {
      case VBar: {
        result = STR_VBar;
        break;
      }
      case StackedVBar: {
        result = STR_StackedVBar;
        break;
      }
      case HBar: {
        result = STR_HBar;
        break;
      }
      case StackedHBar: {
        result = STR_StackedHBar;
        break;
      }
      case Area: {
        result = STR_Area;
        break;
      }
      case Line: {
        result = STR_Line;
        break;
      }
      case Scatter: {
        result = STR_Scatter;
        break;
      }
      case Pie: {
        result = STR_Pie;
        break;
      }
      case Radar: {
        result = STR_Radar;
        break;
      }
    }
    return result;
  }
}
