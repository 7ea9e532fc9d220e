/*
 * Loads a dictionary item through the inherited job, then returns not the OID but the value of one
 * table and field of the cached item for that OID, or null when the cache has no such item.
 */
package com.vellelia.yeslibrary.ui.task.job.dict;

import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.ui.base.IForm;

/**
 * 加载字典获取某一行的值
 */
public class GetDictValueJob extends LoadDictItemJob {

	private final String tableKey;
	private final String fieldKey;

	// 构造函数
	public GetDictValueJob(IForm form, String itemKey, long OID, String tableKey, String fieldKey) {
		super(form, itemKey, OID);
		this.tableKey = tableKey;
		this.fieldKey = fieldKey;
	}


	// 转换cache得到需要的值
    @Override
    protected Object transResult(Object OID) {
		Object retValue = null;
		// Reads back the item that the parent's doInBackground has just put into the cache; the
		// OID parameter is ignored in favour of the field of the same name.
		Item item = ItemCacheManager.getInstance().getCacheByKey(this.itemKey).getItemCache(this.OID);
		if (item != null)
			retValue = item.getValue(this.tableKey, this.fieldKey);
		return retValue;
    }


	// post execute
	@Override
	public Object onPostExecute(Object result) throws Exception {
		return super.onPostExecute(result);
	}
}
