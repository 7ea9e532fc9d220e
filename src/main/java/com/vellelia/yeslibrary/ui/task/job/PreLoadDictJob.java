/*
 * Batch-loads dictionary items on a worker thread through the dictionary service proxy, which runs
 * in the form's offline mode when its meta form says so. Each key in the map is resolved to its
 * shared DictItemCache through the callback, which passes the cache to the loader. The job always
 * returns true when no exception is thrown.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;
import java.util.List;

public class PreLoadDictJob extends BaseAsyncJob<Boolean> {
	
	private final IForm form;
	/**
	 * Maps each dictionary key to the list of item IDs to load for it.
	 */
	private final HashMap<String, List<Long>> map;
	
	public PreLoadDictJob(IForm form, HashMap<String, List<Long>> map) {
		this.form = form;
		this.map = map;
	}

	@Override
	public Boolean doInBackground() throws Exception {
		DictServiceProxyFactory.newServiceProxy(form, form.getAppProxy(), form.getMetaForm().isOffLine())
				.batchLoadItems(map, new Callback<String, DictItemCache>() {
			@Override
			public DictItemCache call(String key) {
				return ItemCacheManager.getInstance().getCacheByKey(key);
			}
		});
		
		return true;
	}
}
