/*
 * Serves dictionary lookups on the device. Queries go through the IDictIO made by DictIOFactory,
 * while individual items are loaded through MidDictCacheProxy. getQueryData combines both and then
 * feeds the loaded items into the ItemCacheManager cache for the dictionary. lookup and
 * getQueryData first resolve the form component by key to learn whether rights checks are skipped,
 * while locate, loadItems and batchLoadItems work from the dictionary key alone.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.proxy.IDictServiceProxy;
import com.vellelia.yeslibrary.proxy.local.dict.DictIOFactory;
import com.vellelia.yeslibrary.proxy.local.dict.IDictIO;
import com.vellelia.yeslibrary.proxy.local.dict.MidDictCacheProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LocalDictServiceProxy implements IDictServiceProxy {
	private final IAppProxy proxy;

	public LocalDictServiceProxy(IForm form, IAppProxy proxy) {
		this.proxy = proxy;
	}

	// 根据条件筛选
	@Override
	public ItemData[] lookup(String dictKey, String filter, Object nickyID, IItemFilter specialFilter, ItemData contextObject, int maxCount, int maxSize, int pageIndex, String formKey, String fieldKey)
			throws Exception {
		MetaForm form = this.proxy.getMetaFactory().getMetaForm(formKey);
		MetaComponent component = form.componentByKey(fieldKey);
		if (component == null) {
			component = form.detailComponentByKey(fieldKey);
		}
		// Rights are enforced unless the field is a MetaDict flagged to ignore them; a missing or
		// non-dict component keeps the default false.
		boolean ignoreRights = false;
		if (component != null) {
			if (component instanceof MetaDict) {
				ignoreRights = ((MetaDict) component).isIgnoreRights();
			}
		}
		// The nicky ID is passed on as a string, and the list the IO returns is copied into an
		// array of exactly its size.
		List<ItemData> result = DictIOFactory.getInstance().createDictIO()//
				.lookup(this.proxy, dictKey, filter, TypeConvertor.toString(nickyID), specialFilter, contextObject, maxCount, maxSize, pageIndex, ignoreRights);
		ItemData[] resultArray = new ItemData[result.size()];
		return result.toArray(resultArray);
	}

	// 根据nicky和key查询
	@Override
	public ItemData locate(String dictKey, String filter, Object nicky, IItemFilter specialFilter, ItemData contextObject, int maxSize) throws Exception {
		BaseItem result = DictIOFactory.getInstance().createDictIO().locate(this.proxy, dictKey, filter, nicky, specialFilter, contextObject, maxSize);
		// No matching item gives null rather than an exception.
		if (result == null) {
			return null;
		}
		return result.toItemData();
	}

	@Override
	public Item[] loadItems(String dictKey, Long... oids) throws Exception {
		// Null or no OIDs short-circuit to an empty array without touching the cache proxy.
		if (oids == null || oids.length == 0) {
			return new Item[0];
		}
		List<Item> result = MidDictCacheProxy.getItems(this.proxy, dictKey, Arrays.asList(oids));
		return result.toArray(new Item[result.size()]);
	}

	@Override
	public void batchLoadItems(Map<String, List<Long>> keysAndOids/* <item_key, oid...> ... */,
			Callback<String /* key */, DictItemCache> callback) throws Exception {
		if (keysAndOids == null || keysAndOids.isEmpty()) {
			return;
		}

		for (Map.Entry<String, List<Long>> entry : keysAndOids.entrySet()) {
			String itemKey = entry.getKey();
			List<Item> items = MidDictCacheProxy.getItems(this.proxy, itemKey, entry.getValue());
			// The callback is asked for a cache only when items were found; a null cache from it
			// skips that key, and the loop continues with the others.
			if (items.size() > 0) {
				DictItemCache cache = callback.call(itemKey);
				if (cache != null) {
					cache.putAll(items);
				}
			}
		}
	}

	@Override
	public Pair<Integer, BaseItem[]> getQueryData/* <ClientCount(search count result),datas> */(String dictKey,
			int searchMode,
			int showCount, // 要显示的数量
			int warehouseKey,
			@Nullable Object value, // nullable
			int searchAmount,
			@Nullable IItemFilter itemFilter, // nullable
			@Nullable ItemData contextData, // nullable
			String formKey, String key) throws Exception {
		MetaForm form = this.proxy.getMetaFactory().getMetaForm(formKey);
		MetaComponent component = form.componentByKey(key);
		if (component == null) {
			component = form.detailComponentByKey(key);
		}
		boolean ignoreRights = false;
		if (component != null) {
			if (component instanceof MetaDict) {
				ignoreRights = ((MetaDict) component).isIgnoreRights();
			}
		}

		IDictIO dictIO = DictIOFactory.getInstance().createDictIO();
		List<ItemData> itemDatas;
		String val = TypeConvertor.toString(value);
		// With a search value the lookup uses a null filter and passes the value as nicky;
		// otherwise both are empty strings. searchAmount, searchMode and warehouseKey * showCount
		// fill the maxCount, maxSize and pageIndex places, so warehouseKey 2 and showCount 20 give
		// 40.
		if (!TextUtils.isEmpty(val)) {// has search key
			itemDatas = dictIO.lookup(this.proxy, dictKey, null, val, itemFilter, contextData, searchAmount, searchMode, warehouseKey * showCount, ignoreRights);
		} else {
			itemDatas = dictIO.lookup(this.proxy, dictKey, "", "", itemFilter, contextData, searchAmount, searchMode, warehouseKey * showCount, ignoreRights);
		}

		// total counts every lookup hit, though only the first showCount are returned: 35 hits
		// with showCount 20 give the pair (35, 20 items).
		final int total = itemDatas.size();
		DictItemCache dictItemCache = ItemCacheManager.getInstance().getCacheByKey(dictKey);
		List<BaseItem> results = new ArrayList<>();

		for (int i = 0; i < total; i++) {
			if (i >= showCount) {
				break;
			}
			ItemData itemData = itemDatas.get(i);
			// Each hit is reloaded as a full Item by its own item key and OID, which may differ
			// from dictKey. It is put into dictKey's cache when one exists and converted to a
			// BaseItem through its JSON form.
			Item dictItem = MidDictCacheProxy.getItem(this.proxy, itemData.getItemKey(), itemData.getOID());
			if (dictItemCache != null) {
				dictItemCache.put(dictItem);
			}
			results.add(new BaseItem(dictItem.toJSON()));
		}

		BaseItem[] queryDatas = new BaseItem[results.size()];
		results.toArray(queryDatas);
		return new Pair<Integer, BaseItem[]>(total, queryDatas);
	}
}
