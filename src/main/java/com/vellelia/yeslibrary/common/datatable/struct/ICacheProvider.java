/*
 * Declares close and a boolean next that is handed the parent DataTable.
 */
package com.vellelia.yeslibrary.common.datatable.struct;

import com.vellelia.yeslibrary.common.datatable.DataTable;

public interface ICacheProvider {
  public void close();

  public boolean next(DataTable parentDataTable);
}
