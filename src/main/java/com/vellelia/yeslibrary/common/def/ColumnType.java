/*
 * Maps the column kinds Fix, Group, Detail and Total to codes 0 to 3 and back, ignoring case when
 * parsing.
 */
package com.vellelia.yeslibrary.common.def;

public class ColumnType {
  public static final int Fix = 0;
  public static final int Group = 1;
  public static final int Detail = 2;
  public static final int Total = 3;

  public static final String STR_Fix = "Fix";
  public static final String STR_Group = "Group";
  public static final String STR_Detail = "Detail";
  public static final String STR_Total = "Total";

  public static int parse(String str) {
    // -1 is kept for unmatched input. Null also ends here, because each constant is the one
    // calling equalsIgnoreCase.
    int b = -1;
    if (STR_Fix.equalsIgnoreCase(str)) {
      b = Fix;
    } else if (STR_Group.equalsIgnoreCase(str)) {
      b = Group;
    } else if (STR_Detail.equalsIgnoreCase(str)) {
      b = Detail;
    } else if (STR_Total.equalsIgnoreCase(str)) {
      b = Total;
    }
    return b;
  }

  public static String toString(int b) {
    // Unknown codes return null rather than an empty string.
    String str = null;
    switch (b) {
      case Fix:
        str = STR_Fix;
        break;
      case Group:
        str = STR_Group;
        break;
      case Detail:
        str = STR_Detail;
        break;
      case Total:
        str = STR_Total;
        break;
    }

    return str;
  }

}
