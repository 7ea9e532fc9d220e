/*
 * Holds a column key and a sort direction, both set once in the constructor; its text form, such
 * as price(desc), is the basis of both equality and hashing.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public class SortCriteria {
  private String columnKey;
  private boolean ascending;

  public String getColumnKey() {
    return columnKey;
  }

  public boolean isAscending() {
    return ascending;
  }

  public SortCriteria(String columnKey, boolean ascending) {
    this.columnKey = columnKey;
    this.ascending = ascending;
  }
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.columnKey);
    sb.append("(");
    sb.append(this.ascending ? "asc" : "desc");
    sb.append(")");
    return sb.toString();
  }
  
  @Override
  public boolean equals(Object o) {
    // Two criteria are equal when their rendered text matches; for example ("id", true) and ("id",
    // true) both render as id(asc).
    if (o instanceof SortCriteria) {
      return ((SortCriteria)o).toString().equals(this.toString());
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    // Hashes the same text that equals compares, which keeps hashCode consistent with equals.
    return toString().hashCode();
  }
}
