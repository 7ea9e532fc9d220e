/*
 * Converts a table view row kind between text and the int codes 0 to 3, ignoring case. parse
 * returns -1 for anything else, and toString returns null.
 */
package com.vellelia.yeslibrary.common.def;

public class TableViewRowType {
  public final static String STR_Fix = "Fix";
  public final static int Fix = 0;

  public final static String STR_Group = "Group";
  public final static int Group = 1;

  public final static String STR_Detail = "Detail";
  public final static int Detail = 2;

  public final static String STR_GroupTail = "GroupTail";
  public final static int GroupTail = 3;

  public static int parse(String value) {
    if (STR_Fix.equalsIgnoreCase(value)) {
      return Fix;
    }
    if (STR_Group.equalsIgnoreCase(value)) {
      return Group;
    }
    if (STR_Detail.equalsIgnoreCase(value)) {
      return Detail;
    }
    // "GroupTail" is compared as a whole string, so the earlier "Group" test never catches it even
    // though the two share a prefix.
    if (STR_GroupTail.equalsIgnoreCase(value)) {
      return GroupTail;
    }

    return -1;
  }

  public static String toString(int value) {
    switch (value) {
      case Fix:
        return STR_Fix;
      case Group:
        return STR_Group;
      case Detail:
        return STR_Detail;
      case GroupTail:
        return STR_GroupTail;
      default:
        return null;
    }
  }
}
