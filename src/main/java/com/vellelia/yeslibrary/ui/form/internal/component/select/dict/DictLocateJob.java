/*
 * Finds the single dictionary item that matches a fuzzy value in the given fields and shows it on
 * the owning BaseDict. doInBackground asks a service proxy, built from the dict's form, app proxy
 * and the form's offline flag, to locate the entry. It then loads the full item from the
 * ItemCacheManager cache for that entry's item key and OID. onPostExecute stores the converted
 * item, sets the caption as text and ends the locating state.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

class DictLocateJob extends BaseAsyncJob<com.vellelia.yeslibrary.common.struct.dict.Item> {

	private final BaseDict dict;
	private final String itemKey;
	private final String fields;
	private final String fuzzyValue;
	private final IItemFilter filter;
	private final ItemData root;
	private final int stateMask;

	DictLocateJob(BaseDict dict, String itemKey, String fields, String fuzzyValue, IItemFilter filter, ItemData root,
			int stateMask) {
		this.dict = dict;
		this.itemKey = itemKey;
		this.fields = fields;
		this.fuzzyValue = fuzzyValue;
		this.filter = filter;
		this.root = root;
		this.stateMask = stateMask;
	}

	@Override
	public com.vellelia.yeslibrary.common.struct.dict.Item doInBackground() throws Exception {
		IAppProxy proxy = dict.getForm().getAppProxy();

		// 然后调用获取数据方法，获取返回数据
		ItemData itemData = DictServiceProxyFactory.newServiceProxy(dict.getForm(), proxy, dict.getForm().getMetaForm().isOffLine())
				.locate(itemKey, fields, fuzzyValue, filter, root, stateMask);
		// When nothing matches, the job returns null, and onPostExecute treats that as "no item".
		if (itemData != null) {
			return ItemCacheManager.getInstance().getCacheByKey(itemData.getItemKey())
					.getItem(dict.getForm(), itemData.getOID());
		} else {
			return null;
		}

	}

	@Override
	public Object onPostExecute(com.vellelia.yeslibrary.common.struct.dict.Item item) throws Exception {
		dict.setDictItem(DictUtils.itemConvert(item));
		// A null result clears the text, so the previous caption does not stay visible.
		if (item == null) {
			dict.setText(null);
		} else {
			dict.setText(item.getCaption());
		}
		// The locating flag is cleared on both paths, and only after the item and the text are
		// set.
		dict.setLocating(false);
		return super.onPostExecute(item);
	}

}
