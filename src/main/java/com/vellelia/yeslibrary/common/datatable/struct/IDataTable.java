/*
 * Indexed table of IRow subtypes, offering a size and row lookup by position.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

public interface IDataTable<T extends IRow> {
  int size();

  T getRowByIndex(int index);
}
