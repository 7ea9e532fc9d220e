/*
 * Shows one wizard step's rows in a RecyclerView and fills the step's data table from one of three
 * sources chosen by the meta source type. setInfo must run first, because it records the step
 * position and creates the adapter that loadView attaches and every change notification uses. Each
 * row holds a component tree built from the meta root and flattened into the row, with the root
 * first. Loading writes the resulting DataTable into the form under the meta table key and then
 * refreshes the adapter, whichever source was used.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.wizardlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.document.struct.TableFilterDetail;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.RowBackgroundBuilder;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaQueryDef;
import com.vellelia.yeslibrary.meta.form.component.control.wizardlist.MetaWizardItemList;
import com.vellelia.yeslibrary.proxy.ServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.IRowInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.form.builder.UIBuilderMap;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.recyclerview.IRecyclerViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.DealParametersOpt;
import com.vellelia.yeslibrary.ui.form.internal.component.list.BaseListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.list.ListViewHelper;
import com.vellelia.yeslibrary.ui.form.internal.component.list.RowInfo;
import com.vellelia.yeslibrary.ui.form.internal.component.panel.Panel;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.ArrayList;
import java.util.List;

public class WizardListItemList extends BaseListComponent<MetaWizardItemList, IRecyclerViewImpl> {

	/**
	 * Created in setInfo, so setInfo must run before loadView, insertRow, deleteRow, refresh or
	 * clearItems, since they all call into it.
	 */
	WizardItemAdapter adapter;

	public WizardListItemList(MetaWizardItemList keyValueMap, IForm form, @Nullable IListComponent parent) {
		super(keyValueMap, form, parent);
	}

	@Override
	public int insertRow(int index) {
		// The index returned by the base class is passed back rather than the requested one, and
		// the whole adapter is refreshed rather than one position.
		index = super.insertRow(index);
		adapter.notifyDataSetChanged();
		return index;
	}

	@Override
	public void deleteRow(int index) {
		super.deleteRow(index);
		adapter.notifyDataSetChanged();
	}

	@Override
	@Nullable
	public String getComponentView(int index) {
		// Component 0 of a row is the root built in onCreateRowInfo, because dealRowInfo adds the
		// root before its children, so the view name is read from that root.
		return this.getRowInfo(index).getComponent(0).getComponentView();
	}

	@Override
	public void setComponentView(int index, @Nullable String viewName) {
		this.getRowInfo(index).getComponent(0).setComponentView(viewName);
	}

	@Override
	public void scrollTo(int index) {
		scrollTo(index, false);
	}

	@Override
	public void scrollTo(int index, boolean smooth) {
		IRecyclerViewImpl impl = getImpl();
		if (impl != null) {
			ListViewHelper.scrollTo(impl, index, smooth);
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull IRecyclerViewImpl iRecyclerViewImpl) {
		super.onRefreshImpl(iRecyclerViewImpl);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onUnBindImpl(@NonNull IRecyclerViewImpl iRecyclerViewImpl) {
		super.onUnBindImpl(iRecyclerViewImpl);
		// Only each row's root is unbound here; the nested children that dealRowInfo also stored
		// in the row are not visited.
		for (IRowInfo row : this) {
			row.getComponent(0).unBindImpl();
		}
	}

	@Override
	protected void onCreateRowInfo(RowInfo row) {
		MetaComponent metaRootComp = this.meta.getRoot();
		// A fresh component tree is built from the meta root for every row, with this list as its
		// parent.
		IComponent root = UIBuilderMap.getBuilder(metaRootComp).build(metaRootComp, this.form, this); // 组件的root
		this.dealRowInfo(row, root);
	}

	private void dealRowInfo(RowInfo row, IComponent component) {
		// Depth-first flattening: the component is added before recursing, so a root panel P
		// holding A and a sub-panel B that holds C gives a row of P, A, B, C in that order.
		row.addComponent(component);

		if (component instanceof Panel) {
			for (IComponent sub : (Panel) component) {
				this.dealRowInfo(row, sub);
			}
		}
	}

	void loadList() {
		// Loading starts only when the list has no rows, so calling loadView again on a filled
		// list does not reload; clearItems empties it so the next call loads again.
		if (this.size() == 0) {
			int sourceType = this.meta.getSourceType();

			// Source type 0 loads through ReloadDataJob, 1 evaluates the formula script and 2 runs
			// the query definition; any other value loads nothing.
			switch (sourceType) {
				case 0: {
					AsyncJobUtils.postAsync(this.form, new ReloadDataJob(), null);
					break;
				}
				case 1: {
					MetaBaseScript formula = this.meta.getFormulaItems();
					this.doEval(formula);
					break;
				}
				case 2: {
					MetaQueryDef queryDef = this.meta.getQueryDef();
					this.doQuery(queryDef);
					break;
				}
			}
		}
	}

	void loadView(RecyclerView recyclerView) {
		// The adapter is attached before loading so that the notifyDataSetChanged from
		// onFinishLoad or ReloadDataJob reaches this RecyclerView.
		recyclerView.setAdapter(adapter);
		loadList();
	}

	void clearItems() {
		this.clear();
		adapter.clearSelect();
		adapter.notifyDataSetChanged();
	}

	private void doEval(MetaBaseScript formula) {
		// The script result is cast to DataTable; a failed cast or an error while storing it is
		// shown as an error dialog instead of being thrown.
		ChainTaskHelper.evalBaseScript(this, formula, new Consumer<Object>() {
			@Override
			public void accept(Object result) {
				try {
					onFinishLoad((DataTable) result);
				} catch (Exception e) {
					DialogHelper.showError(WizardListItemList.this, e);
				}
			}
		}, null);
	}

	private void doQuery(final MetaQueryDef queryDef) {
		// The same list instance is passed to DealParametersOpt and given to dbQuery as its second
		// argument in the background step.
		final List result = new ArrayList<>();
		DealParametersOpt dealParametersOpt = new DealParametersOpt(queryDef.getParameterCollection(), new BaseAsyncJob<Object>() {
			@Override
			public Object doInBackground() throws Exception {
				IAppProxy appproxy = form.getAppProxy();
				return ServiceProxyFactory.newServiceProxy(form, appproxy)
						.dbQuery(queryDef.getStatement().getContent(), result);
			}

			@Override
			public Object onPostExecute(Object result) throws Exception {
				// Here result is the value returned by dbQuery; this parameter shadows the outer
				// list of the same name.
				onFinishLoad((DataTable) result);
				return super.onPostExecute(result);
			}
		}, result);

		// The query job is started only through doOpt, not directly.
		dealParametersOpt.doOpt(this);
	}

	private void onFinishLoad(DataTable datatable) {
		// The loaded table replaces the form's table under the meta table key, and the adapter is
		// refreshed to show it.
		form.setTable(meta.getTableKey(), datatable);
		adapter.notifyDataSetChanged();
	}

	RowBackgroundBuilder rowBackBuilder;

	public void setRowBackBuilder(RowBackgroundBuilder builder) {
		this.rowBackBuilder = builder;
	}

	private WizardList comp;
	private int position;

	/**
	 * The position decides filtering in ReloadDataJob: any position above 0 filters by the value
	 * of the item one step earlier.
	 */
	void setInfo(WizardList comp, int position) {
		this.comp = comp;
		this.position = position;
		adapter = new WizardItemAdapter(this, this.comp);
	}

	@Override
	public int getComponentType() {
		return 20002;
	}

	private class ReloadDataJob extends BaseAsyncJob<DataTable> {

		private final String tableKey;

		private ReloadDataJob() {
			// Captured when the job is created, so the background step and the post step use the
			// same key.
			MetaWizardItemList metaList = meta;
			this.tableKey = metaList.getTableKey();
		}

		@Override
		public DataTable doInBackground() throws Exception {
			// Works on a clone, so the changes below do not alter the form's own filter map.
			FilterMap filterMap = form.getFilterMap().clone();
			filterMap.getTableFilterNotNull(this.tableKey);

			filterMap.setType(2);
			filterMap.setNeedDocInfo(false);

			// Example: at position 2 with a filter field key set, the table filter's field
			// conditions are cleared and replaced by one condition on that key with the value of
			// comp.items[1]. Position 0 or an empty key keeps the cloned conditions.
			if (position > 0) {
				String filterKey = meta.getFilterFieldKey();
				if (!TextUtils.isEmpty(filterKey)) {
					TableFilterDetail detail = filterMap.getTableFilterNotNull(this.tableKey);
					detail.clearFieldValueCondition();
					detail.addFieldValueCondition(filterKey, comp.items[position - 1].getValue());
				}
			}

			// Loads the form with the adjusted filter map and keeps only the table for this list's
			// key.
			return ServiceProxyFactory.newServiceProxy(form, form.getAppProxy())
					.loadByForm(form, form.getMetaForm(), filterMap.getOID(), filterMap, form.getCondParas())
					.get(this.tableKey);
		}

		@Override
		public Object onPostExecute(DataTable datatable) throws Exception {
			// Runs after the background step and stores the table and refreshes the adapter, as
			// onFinishLoad does.
			form.setTable(this.tableKey, datatable);

			adapter.notifyDataSetChanged();
			return super.onPostExecute(datatable);
		}
	}

}
