/*
 * Fetches one page of a single table for a form. doInBackground clones the form's filter, sets the
 * start row and row limit for the table, and loads through the service proxy. Only the named table
 * is taken from the loaded result.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class QueryPageDataJob extends BaseAsyncJob<DataTable> {
	
	protected final IForm form;
	
	protected final String tableKey;

	protected final int startRow, maxRows;
	
	public QueryPageDataJob(IForm form, String tableKey, int startRow, int maxRows) {
		this.form = form;
		this.tableKey = tableKey;
		// Negative values are clamped to zero: a startRow of -5 becomes 0, and a maxRows of -1
		// becomes 0.
		this.startRow = Math.max(0, startRow);
		this.maxRows = Math.max(0, maxRows);
	}
	
	@Override
	public DataTable doInBackground() throws Exception {
		// Working on a clone keeps the page settings out of the form's own filter map.
		FilterMap filter = this.form.getFilterMap().clone();
		// The return value is unused; the call is made only for its effect on the table's entry in
		// the cloned filter.
		filter.getTableFilterNotNull(this.tableKey);			
		filter.setType(2);
		filter.setNeedDocInfo(false);
		filter.setStartRow(tableKey, startRow);
		filter.setMaxRows(tableKey, maxRows);
		
		return ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy())
				.loadByForm(this.form, this.form.getMetaForm(), filter.getOID(), filter, this.form.getCondParas()).get(tableKey);
	}	

}
