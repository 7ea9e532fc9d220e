/*
 * Integer row-state codes 0 to 3, with a reverse lookup to their upper-case names.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public class RowState {
  public static final int NORMAL = 0;
  public static final int NEW = 1;
  public static final int MODIFIED = 2;
  public static final int DELETED = 3;

  public static String parseString(int row_state) {
    // Stays empty for codes outside 0 to 3, so parseString(7) returns "" rather than null.
    String result = "";
    switch (row_state) {
      case NORMAL: {
        result = "NORMAL";
        break;
      }
      case NEW: {
        result = "NEW";
        break;
      }
      case MODIFIED: {
        result = "MODIFIED";
        break;
      }
      case DELETED: {
        result = "DELETED";
        break;
      }
    }
    return result;
  }

}
