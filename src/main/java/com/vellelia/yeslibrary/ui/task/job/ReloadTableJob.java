/*
 * Reloads a single table of a form using a clone of the form's filter, then installs the result on
 * the form. The load can go through the async job path, or runInAsyncThread can run both steps
 * directly on the calling thread.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ReloadTableJob extends BaseAsyncJob<DataTable> {
	
	private final IForm form;
	
	private final String tableKey;
	
	public ReloadTableJob(IForm form, String tableKey) {
		this.form = form;
		this.tableKey = tableKey;
	}
	
	@Override
	public DataTable doInBackground() throws Exception {
		// Cloning keeps the filter changes below from altering the form's own filter map.
		FilterMap filterMap = this.form.getFilterMap().clone();
		filterMap.getTableFilterNotNull(this.tableKey);			
		filterMap.setType(2);
		filterMap.setNeedDocInfo(false);
		
		DataTable table = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy())
				.loadByForm(this.form, this.form.getMetaForm(), filterMap.getOID(), filterMap, this.form.getCondParas()).get(this.tableKey);
		
		return table;
	}
	
	@Override
	public Object onPostExecute(DataTable table) throws Exception {
		// Replaces the form's table under this key with the reloaded one before the base
		// post-processing runs.
		this.form.setTable(this.tableKey, table);
		return super.onPostExecute(table);
	}
	
	/**
	 * Runs doInBackground and then onPostExecute in sequence on the current thread, so any
	 * exception propagates to the caller.
	 */
	public Object runInAsyncThread() throws Exception {
		DataTable result = this.doInBackground();
		return this.onPostExecute(result);
	}
}
