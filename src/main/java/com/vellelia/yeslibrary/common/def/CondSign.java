/*
 * Converts comparison operators between their symbols or keywords and codes, with NONE (-1) as the
 * value for anything unrecognised. parse compares whole strings ignoring case, so "LIKE" gives 7.
 * toString returns the symbol, "none" for NONE, and null for codes outside -1 to 9.
 */
package com.vellelia.yeslibrary.common.def;

public class CondSign {

  public static final int NONE = -1;
  public static final int EQ = 0;
  public static final int GT = 1;
  public static final int GT_EQ = 2;
  public static final int LT = 3;
  public static final int LT_EQ = 4;
  public static final int NEQ = 5;
  public static final int BETWEEN = 6;
  public static final int LIKE = 7;
  public static final int CUSTOM = 8;
  public static final int IN = 9;

  public static final String S_NONE = "none";
  public static final String S_EQ = "=";
  public static final String S_GT = ">";
  public static final String S_GT_EQ = ">=";
  public static final String S_LT = "<";
  public static final String S_LT_EQ = "<=";
  public static final String S_NEQ = "<>";
  public static final String S_BETWEEN = "between";
  public static final String S_LIKE = "like";
  public static final String S_CUSTOM = "custom";
  public static final String S_IN = "in";

  public static int parse(String str) {
    // Starting from NONE means unmatched text, null and the word "none" itself all parse to -1, so
    // toString(NONE) followed by parse round-trips.
    int where = NONE;
    // Each test is a whole-string match, so testing > before >= cannot misread ">=" as ">": ">="
    // reaches its own branch and yields 2.
    if (S_EQ.equalsIgnoreCase(str)) {
      where = EQ;
    } else if (S_GT.equalsIgnoreCase(str)) {
      where = GT;
    } else if (S_GT_EQ.equalsIgnoreCase(str)) {
      where = GT_EQ;
    } else if (S_LT.equalsIgnoreCase(str)) {
      where = LT;
    } else if (S_LT_EQ.equalsIgnoreCase(str)) {
      where = LT_EQ;
    } else if (S_NEQ.equalsIgnoreCase(str)) {
      where = NEQ;
    } else if (S_BETWEEN.equalsIgnoreCase(str)) {
      where = BETWEEN;
    } else if (S_LIKE.equalsIgnoreCase(str)) {
      where = LIKE;
    } else if (S_CUSTOM.equalsIgnoreCase(str)) {
      where = CUSTOM;
    } else if (S_IN.equalsIgnoreCase(str)) {
      where = IN;
    }
    return where;
  }

  public static String toString(int where) {
    // Null is returned for codes outside -1 to 9, for example toString(10).
    String result = null;
    switch (where) {
      case NONE: {
        result = S_NONE;
        break;
      }
      case EQ: {
        result = S_EQ;
        break;
      }
      case GT: {
        result = S_GT;
        break;
      }
      case GT_EQ: {
        result = S_GT_EQ;
        break;
      }
      case LT: {
        result = S_LT;
        break;
      }
      case LT_EQ: {
        result = S_LT_EQ;
        break;
      }
      case NEQ: {
        result = S_NEQ;
        break;
      }
      case BETWEEN: {
        result = S_BETWEEN;
        break;
      }
      case LIKE: {
        result = S_LIKE;
        break;
      }
      case CUSTOM: {
        result = S_CUSTOM;
        break;
      }
      case IN: {
        result = S_IN;
        break;
      }
    }
    return result;
  }
}
