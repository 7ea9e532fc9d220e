/*
 * Calls the server's DictService through one Request built from the app URL and "/servlet", with
 * the form's refreshed parameters attached when a form is given. Lookup and GetQueryData return
 * pages of items. Locate returns a single item. LoadItems fetches items by oid. BatchLoadItems
 * fetches items for several item keys in one post and hands each key's items to a cache supplied
 * through a callback. The command name rides in the "cmd" pair of each request, and every method
 * parses the raw reply into item objects.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemDataUtil;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DictServiceProxy implements IDictServiceProxy {
	
	private static final String SERVICE_END = "/servlet";
	
	private Request request = null;
	
	public DictServiceProxy(IForm form, IAppProxy proxy) throws Exception {
		super();
		this.request = new Request(proxy, proxy.getAppData().getUrl(), SERVICE_END);
		if (form != null) {
			processPara(form);
			this.request.setFormParas(form.getParas());
		}
	}
	
	/**
	 * Builds a ParameterUtil for the form and refreshes its parameters. It does nothing for a null
	 * form, although the constructor already checks for that.
	 */
	private void processPara(IForm form) throws Exception {
		if(form != null){
			ParameterUtil util = new ParameterUtil(form);
			util.refreshParameter();
		}
	}

	@Override
	public ItemData[] lookup(String itemKey, String fields, Object value, IItemFilter filter, ItemData root, int stateMask,
			int startRow, int maxRows, String formKey, String fieldKey) throws Exception {
		// The filter is sent as its JSON form, or null when absent, while root is passed as the
		// ItemData object itself. getQueryData instead sends root.toJSON().
		Object postData = request.doRequest(new Object[][]{
				{"service", "DictService"},
				{"cmd", "Lookup"},
				{"itemKey", itemKey},
				{"startRow", startRow},
				{"maxRows", maxRows},
				{"fields", fields},
				{"value", value},
				{"root", root},
				{"filter", filter != null ? filter.toJSON() : null},
				{"stateMask", stateMask},
				{"formKey", formKey},
				{"fieldKey", fieldKey},
		});
		
		// A null list from ItemDataUtil becomes an empty array, so callers never receive null from
		// lookup.
		List<ItemData> datas = ItemDataUtil.getItemDatas((JSONArray) postData);
		if (datas != null) {
			return datas.toArray(new ItemData[datas.size()]);
		}
		else {
			return new ItemData[0];
		}
	}

	@Override
	public ItemData locate(String itemKey, String field, Object value, IItemFilter filter, ItemData root, int stateMask) throws Exception {
		Object postData = request.doRequest(new Object[][]{
			{"service", "DictService"},
			{"cmd", "Locate"},
			{"itemKey", itemKey},
			{"field", field},
			{"value", value},
			{"filter", filter != null ? filter.toJSON() : null},
			{"root", root},
			{"stateMask", stateMask}
		});
		// A null reply gives null, which means no matching item; otherwise the JSON object is
		// wrapped in a new ItemData.
		JSONObject dataJO = (JSONObject) postData;
		if (dataJO != null) {
			return new ItemData(dataJO);
		}
		else {
			return null;
		}
	}
	
	@Override
	public Item[] loadItems(String itemKey, Long... oids) throws Exception {
		// The result starts as an empty array and the request is sent only when at least one oid
		// is given. Calling with no oids therefore makes no network call and returns an empty
		// array.
		Item[] items = new Item[0];
		JSONArray oidsJa = new JSONArray();
		for(Long oid : oids) {
			oidsJa.put(oid);
		}
		if(oidsJa.length() > 0) {
			Object postData  = request.doRequest(new Object[][]{
					{"service", "DictService"},
					{"cmd", "LoadItems"},
					{"itemKey", itemKey},
					{"oids",oidsJa}
			});
			JSONArray ja = (JSONArray)postData;
			// A null reply keeps the empty result. Otherwise the array holds one Item per reply
			// object, in reply order.
			if(ja != null) {
				items = new Item[ja.length()];
				for(int i = 0 ; i < ja.length(); i++) {
					JSONObject temp = ja.getJSONObject(i);
					Item item = new Item();
					item.fromJSON(temp);
					items[i] = item;
				}
			}
		}
		return items;
	}
	
	@Override
	public void batchLoadItems(Map<String, List<Long>> itemKeyAndOidsJA, Callback<String, DictItemCache> putCache) throws Exception {
		// A null or empty map returns at once without a request, and the callback is never called.
		if(itemKeyAndOidsJA == null || itemKeyAndOidsJA.size() <= 0) {
			return;
		}
		// Builds one JSON object keyed by item key, each holding its oids as an array; for example
		// {"K":[1,2]}. It is sent as a string in the "data" pair.
		JSONObject jo = new JSONObject();
		for(Map.Entry<String, List<Long>> entry : itemKeyAndOidsJA.entrySet()) {
			String itemKey = entry.getKey();
			JSONArray ja = new JSONArray();
			for(Long oid : entry.getValue()) {
				ja.put(oid);
			}
			jo.put(itemKey, ja);
		}
		Object postData  = request.doRequest(new Object[][]{
				{"service", "DictService"},
				{"cmd", "BatchLoadItems"},
				{"data", jo.toString()}
		});
		JSONObject resultData = (JSONObject)postData;
		if(resultData == null) {
			return;
		}
		// Each key in the reply is handled on its own. Its objects become Items, and only a
		// non-empty list makes the callback fetch that key's DictItemCache. A null cache from the
		// callback is skipped quietly.
		for(Iterator ite = resultData.keys(); ite.hasNext();) {
			String itemKey = (String) ite.next();
			JSONArray ja = resultData.getJSONArray(itemKey);
			List<Item> items = new ArrayList<>();
			for(int i = 0, length = ja.length(); i < length; i++) {
				JSONObject temp = ja.getJSONObject(i);
				Item item = new Item();
				item.fromJSON(temp);
				items.add(item);
			}
			if(items.size() > 0) {
				DictItemCache dictCache = putCache.call(itemKey);
				if(dictCache != null) {
					dictCache.putAll(items);
				}
			}
		}
	}

	@Override
	public Pair<Integer, BaseItem[]> getQueryData(String itemKey, int startRow, int maxRows, int pageIndicatorCount, @Nullable Object value, int stateMask, 
			@Nullable IItemFilter filter, @Nullable ItemData root, String formKey, String fieldKey) throws Exception {
		Object obj = request.doRequest(new Object[][]{
				{"service", "DictService"},
				{"cmd", "GetQueryData"},
				{"itemKey", itemKey},
				{"startRow",startRow},
				{"maxRows",maxRows},
				{"pageIndicatorCount", pageIndicatorCount},
				{"value", value},
				{"stateMask", stateMask},
				{"filter", filter != null ? filter.toJSON() : null},
				{"root", root != null ? root.toJSON() : null},
				{"formKey",formKey},
				{"fieldKey", fieldKey}
		});
		// The reply must be an object with "data" and "totalRowCount". getJSONArray and getInt
		// throw a JSONException if either is missing.
		JSONObject result = (JSONObject)obj;
		JSONArray ja = result.getJSONArray("data");
		int total = result.getInt("totalRowCount");
		BaseItem[] items = new BaseItem[ja.length()];
		for(int i = 0; i < items.length; i++) {
			JSONObject oo = ja.getJSONObject(i);
			items[i] = new BaseItem(oo);
		}
		// The first value is the server's total row count and the second is this page's items. The
		// array length follows the size of "data", not the total: a total of 57 with 20 objects in
		// "data" gives a Pair of 57 and 20 items.
		return new Pair<>(total,items);
	}
}
