/*
 * Loads one page of dictionary query results and hands it to a consumer. The constructor stores
 * every query parameter. doInBackground builds a service proxy from the activity's app proxy and
 * the offline flag, then passes those parameters unchanged to getQueryData. onPostExecute turns
 * the returned BaseItem array into this package's Item array, keeping the order, and calls the
 * consumer with the returned integer and the converted items.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.util.Pair;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

class DictGetQueryDataJob extends BaseAsyncJob<Pair<Integer, BaseItem[]>> {

	/**
	 * Receives the pair built in onPostExecute. If it is null, the query still runs but its result
	 * goes nowhere.
	 */
	private final Function<Pair<Integer, Item[]>, Void> con;

	private final Activity act;
	private final String itemKey;
	private final int startRow;
	private final int maxRows;
	private final int pageIndicatorCount;
	private final String text;
	private final int stateMask;
	private final IItemFilter filter;
	private final ItemData root;
	private final String formKey;
	private final String fieldKey;
	/**
	 * Chooses which kind of service proxy doInBackground asks for.
	 */
	private boolean isOffLine;

	DictGetQueryDataJob(Function<Pair<Integer, Item[]>, Void> consumer, Activity act, String itemKey, int startRow,
			int maxRows, int pageIndicatorCount, String text, int stateMask, IItemFilter filter, ItemData root,
			String formKey, String fieldKey, boolean offLine) {
		this.con = consumer;

		this.act = act;
		this.itemKey = itemKey;
		this.startRow = startRow;
		this.maxRows = maxRows;
		this.pageIndicatorCount = pageIndicatorCount;
		this.text = text;
		this.stateMask = stateMask;
		this.filter = filter;
		this.root = root;
		this.formKey = formKey;
		this.fieldKey = fieldKey;
		this.isOffLine = offLine;
	}

	@Override
	public Pair<Integer, BaseItem[]> doInBackground() throws Exception {
		// 然后调用获取数据方法，获取返回数据
		return DictServiceProxyFactory.newServiceProxy(null, DefaultApplication.getAppProxy(act), isOffLine)
				.getQueryData(itemKey, startRow, maxRows, pageIndicatorCount, text, stateMask, filter, root,
				formKey, fieldKey);
	}

	@Override
	public Object onPostExecute(Pair<Integer, BaseItem[]> queryData) throws Exception {
		// The consumer is called only when the pair and both of its parts are non-null. Otherwise
		// nothing is delivered, but super.onPostExecute still runs.
		if (queryData != null) {
			if ((queryData.first != null) && (queryData.second != null)) {
				if (con != null) {
					BaseItem[] items = queryData.second;
					int length = items.length;
					// The array is sized from the source array and filled index by index, so 15
					// BaseItems become 15 Items in the same positions.
					Item[] dictItems = new Item[length];
					for (int i = 0; i < length; i++) {
						dictItems[i] = DictUtils.itemConvert(items[i]);
					}
					con.apply(new Pair<>(queryData.first, dictItems));
				}
			}
		}

		return super.onPostExecute(queryData);
	}

}
