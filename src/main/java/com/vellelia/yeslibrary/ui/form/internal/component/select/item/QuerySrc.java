/*
 * Supplies combo box items from a server query. load creates a background job that asks the combo
 * box service proxy for the items of this form and component, passing a filter list. The job and
 * that list go to DealParametersOpt together with the query's parameter collection. onPostExecute
 * stores the result in the cached list and hands it to the callback. Later getItems calls return
 * the cache until clearItems empties it.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.item;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.proxy.ComboBoxServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.internal.component.DealParametersOpt;
import com.vellelia.yeslibrary.ui.form.internal.component.select.IItemsSrc;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.List;

class QuerySrc implements IItemsSrc<Item> {
	private final ArrayList<Item> list = new ArrayList<>();
	private final IComponent comp;
	private final MetaQueryDef queryDef;

	QuerySrc(IComponent comp, MetaQueryDef queryDef) {
		this.comp = comp;
		this.queryDef = queryDef;
	}

	@Override
	public void getItems(CallBack<Item> callBack) {
		// An empty cache counts as not loaded, so an empty query result causes a new query on the
		// next call.
		if (!list.isEmpty()) {
			callBack.setItems(list);
		} else {
			load(callBack);
		}
	}

	@Override
	public void clearItems() {
		list.clear();
	}

	private void load(final CallBack<Item> callBack) {
		// Without a query definition nothing loads and the callback is never invoked.
		if (queryDef == null) {
			return;
		}
		// The same list object is captured by the job and handed to DealParametersOpt, so the
		// query uses whatever that call puts into it.
		final List filterFields = new ArrayList<>();
		BaseAsyncJob baseAsyncJob = new BaseAsyncJob() {

			@Override
			public Object doInBackground() throws Exception {
				IForm form = comp.getForm();

				IAppProxy appProxy = form.getAppProxy();

				return ComboBoxServiceProxyFactory.newServiceProxy(form, appProxy)
						.getComboBoxQueryItems(appProxy.getAppData(), form.getKey(), comp.getKey(), 0, filterFields, null);
			}

			@Override
			public Object onPostExecute(Object result) throws Exception {
				list.clear();
				// The result must be a list of Item objects; the cache is cleared first so a
				// reload replaces its contents.
				list.addAll((ArrayList<Item>)result);
				callBack.setItems(list);
				return super.onPostExecute(result);
			}

		};
		// The job is passed to DealParametersOpt rather than started here.
		new DealParametersOpt(queryDef.getParameterCollection(), baseAsyncJob,filterFields).doOpt(comp);
	}
}
