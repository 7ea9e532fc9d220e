package com.vellelia.yeslibrary.cache.dict;

import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 字典项缓存: the items of one dictionary, keyed by OID. Jobs fill it from background threads,
 * so the map is concurrent.
 */
public class DictItemCache {
	private final String itemKey;
	private final ConcurrentHashMap<Long, Item> items = new ConcurrentHashMap<Long, Item>();

	DictItemCache(String itemKey) {
		this.itemKey = itemKey;
	}

	public boolean exists(long oid) {
		return this.items.containsKey(oid);
	}

	/**
	 * The cached item only; null when the OID is not cached. Nothing is loaded.
	 */
	public Item getItemCache(long oid) {
		return this.items.get(oid);
	}

	/**
	 * The cached item, or else the item loaded through the form's dictionary service and then
	 * cached. Null when the service has no such item.
	 */
	public Item getItem(IForm form, long oid) throws Exception {
		Item item = this.items.get(oid);
		if (item == null) {
			Item[] loaded = DictServiceProxyFactory.newServiceProxy(form, form.getAppProxy(), form.getMetaForm().isOffLine())
					.loadItems(this.itemKey, oid);
			put(loaded);
			item = this.items.get(oid);
		}
		return item;
	}

	/**
	 * The cached items of the given OIDs, in their order. OIDs that are not cached are left out.
	 */
	public Item[] getItems(List<Long> oids) {
		List<Item> result = new ArrayList<Item>();
		for (Long oid : oids) {
			Item item = oid == null ? null : this.items.get(oid);
			if (item != null) {
				result.add(item);
			}
		}
		return result.toArray(new Item[result.size()]);
	}

	public Item[] getItems(ItemData... datas) {
		List<Long> oids = new ArrayList<Long>();
		for (ItemData data : datas) {
			if (data != null) {
				oids.add(data.getOID());
			}
		}
		return getItems(oids);
	}

	public void put(Item... items) {
		if (items == null) {
			return;
		}
		for (Item item : items) {
			if (item != null) {
				this.items.put(item.getID(), item);
			}
		}
	}

	public void putAll(Collection<Item> items) {
		if (items == null) {
			return;
		}
		for (Item item : items) {
			put(item);
		}
	}

	public void removeItem(long oid) {
		this.items.remove(oid);
	}
}
