/*
 * Reloads the table behind a list component. doInBackground loads with a cloned filter whose table
 * entry carries sourceKey and extracts that one table. onPostExecute optionally marks the table
 * new, installs it on the form and refreshes the component.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class ReloadGridJob extends BaseAsyncJob<DataTable> {
	/**
	 * In the shown code only STATE_NEW changes behaviour; the other states install the table
	 * exactly as loaded.
	 */
	public static final int STATE_COMMON = 0, STATE_NEW = 1, STATE_MODIFY = 2;
	
	private final IComponent comp;
	
	private final IForm form;
	
	private final boolean construct;
	
	private final String tableKey, sourceKey;
	
	private final int state;
	
	public ReloadGridJob(IListComponent comp, boolean construct, String sourceKey, int state) {
		this.comp = comp;
		this.form = comp.getForm();
		this.construct = construct;
		this.sourceKey = sourceKey;
		this.state = state;
		// The table key is read once from the component's meta, so the job reloads the table bound
		// at construction time.
		this.tableKey = comp.getMetaComp().getTableKey();
	}
	
	@Override
	public DataTable doInBackground() throws Exception {
		FilterMap filterMap = this.form.getFilterMap().clone();
		filterMap.setType(2);
		
		// The source key is set only on the clone, leaving the form's filter map unchanged.
		filterMap.getTableFilterNotNull(this.tableKey).setSourceKey(this.sourceKey);
		
		DataTable table = ServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy())
				.loadByForm(this.form, this.form.getMetaForm(), filterMap.getOID(), filterMap, this.form.getCondParas()).get(this.tableKey);
		
		return table;
	}
	
	@Override
	public Object onPostExecute(DataTable table) throws Exception {
		if (this.state == STATE_NEW) {
			// With STATE_NEW the loaded table is marked new before it replaces the form's table.
			table.setNew();
		}		
		// The table is installed before refreshImpl so the component redraws from the reloaded
		// data.
		this.form.setTable(tableKey, table);
		this.comp.refreshImpl();
		return super.onPostExecute(table);
	}	
}
