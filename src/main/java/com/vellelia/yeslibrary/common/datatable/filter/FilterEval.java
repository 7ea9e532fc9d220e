/*
 * Boolean row filter over a DataTable: init takes the table, filterCheck judges one FilterRow, and
 * every method may throw.
 */
package com.vellelia.yeslibrary.common.datatable.filter;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface FilterEval {
  void init(DataTable table) throws Exception;
  boolean needCheck() throws Exception;
  boolean filterCheck(FilterRow filterRow) throws Exception;
}
