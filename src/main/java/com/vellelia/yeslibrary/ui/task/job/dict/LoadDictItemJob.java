/*
 * Fetches the dictionary items for one key and OID from the server on a background thread and
 * stores them in the per-key item cache. It then hands the OID to transResult, which subclasses
 * override to turn the cached data into the job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.dict;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * 加载字典
 */
public class LoadDictItemJob extends BaseAsyncJob<Object> {

    private final IForm form;
    protected final String itemKey;		// 字典标识
    protected final long OID;			// 关联OID


    // 构造函数
	public LoadDictItemJob(IForm form, String itemKey, long OID) {
		this.form = form;
		this.itemKey = itemKey;
		this.OID = OID;
	}


    // 从服务端获取字典
	@Override
	public Object doInBackground() throws Exception {
		Item[] items = DictServiceProxyFactory.newServiceProxy(form, form.getAppProxy(), false).loadItems(this.itemKey, this.OID);
		
		// The cache for the key is looked up whether or not items came back; a null response
		// leaves it unchanged.
		DictItemCache cacheByKey = ItemCacheManager.getInstance().getCacheByKey(this.itemKey);
		if (items != null) {
			cacheByKey.put(items);
		}
		// Runs only after the cache update, so overrides can read the items just loaded.
		return transResult(OID);	// 转换结果
	}

	// 转换结果
	protected Object transResult(Object OID) {
		// The default result is simply the OID that was loaded.
		return OID;
	}

}
