/*
 * Two-way mapping between Title and Data and codes 0 and 1. parse ignores case and gives -1 for
 * unmatched or null names, and toString gives the empty string for unknown codes.
 */
package com.vellelia.yeslibrary.common.def;

public class ColumnExpandType {

  public static final int TITLE = 0;
  public static final int DATA = 1;

  public static final String STR_TITLE = "Title";
  public static final String STR_DATA = "Data";

  public static int parse(String str) {
    int where = -1;
    if (STR_TITLE.equalsIgnoreCase(str)) {
      where = TITLE;
    } else if (STR_DATA.equalsIgnoreCase(str)) {
      where = DATA;
    }
    return where;
  }

  public static String toString(int where) {
    String result = "";
    switch (where) {
      case TITLE: {
        result = STR_TITLE;
        break;
      }
      case DATA: {
        result = STR_DATA;
        break;
      }
    }
    return result;
  }
}
