/*
 * Maps the upper-case scope names to codes 0 and 1 and back. parse ignores case and returns -1 for
 * anything else, including null.
 */
package com.vellelia.yeslibrary.common.def;

public class CheckRuleScope {

  public static final int MODIFIED = 0;
  public static final int DELETE = 1;

  public static final String STR_MODIFIED = "MODIFIED";
  public static final String STR_DELETE = "DELETE";

  public static int parse(String str) {
    int where = -1;
    if (STR_MODIFIED.equalsIgnoreCase(str)) {
      where = MODIFIED;
    } else if (STR_DELETE.equalsIgnoreCase(str)) {
      where = DELETE;
    }
    return where;
  }

  public static String toString(int where) {
    // Null, not empty, is returned for codes other than 0 and 1.
    String result = null;
    switch (where) {
      case MODIFIED: {
        result = STR_MODIFIED;
        break;
      }
      case DELETE: {
        result = STR_DELETE;
        break;
      }
    }
    return result;
  }
}
