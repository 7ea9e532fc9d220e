package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

/**
 * Loads the dictionary items of a value that are missing from the item cache, then shows the
 * value's items in the dict component.
 */
class DictSetImplValueJob extends BaseAsyncJob<com.vellelia.yeslibrary.common.struct.dict.Item[]> {

	private final BaseOnlyShowDict dict;
	private final ItemData[] datas;

	DictSetImplValueJob(BaseOnlyShowDict dict, ItemData... datas) {
		this.dict = dict;
		this.datas = datas;
	}

	@Override
	public com.vellelia.yeslibrary.common.struct.dict.Item[] doInBackground() throws Exception {
		IForm form = dict.getForm();
		DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(dict.getItemKey());
		for (ItemData data : datas) {
			if (data != null) {
				Long oid = data.getOID();
				// getItem loads the item through the dictionary service and caches it when it is
				// not cached yet.
				if (oid != null && oid != 0) {
					cache.getItem(form, oid);
				}
			}
		}
		return cache.getItems(datas);
	}

	@Override
	public Object onPostExecute(com.vellelia.yeslibrary.common.struct.dict.Item[] result) throws Exception {
		Item[] items = DictUtils.itemConvert(result);
		// Like setViewValue, a null conversion result leaves the shown text unchanged.
		if (items != null) {
			dict.setItemValue(items);
		}
		return super.onPostExecute(result);
	}
}
