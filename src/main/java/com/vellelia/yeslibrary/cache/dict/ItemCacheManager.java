package com.vellelia.yeslibrary.cache.dict;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 字典项缓存管理: one DictItemCache per dictionary item key, shared by the whole process.
 * A cache is created the first time its key is asked for; clear drops every cache, e.g. when the
 * session changes.
 */
public class ItemCacheManager {
	private static final ItemCacheManager INSTANCE = new ItemCacheManager();

	private final ConcurrentHashMap<String, DictItemCache> caches = new ConcurrentHashMap<String, DictItemCache>();

	private ItemCacheManager() {
	}

	public static ItemCacheManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Never returns null: an unknown item key gets a new, empty cache.
	 */
	public DictItemCache getCacheByKey(String itemKey) {
		DictItemCache cache = this.caches.get(itemKey);
		if (cache == null) {
			DictItemCache created = new DictItemCache(itemKey);
			cache = this.caches.putIfAbsent(itemKey, created);
			if (cache == null) {
				cache = created;
			}
		}
		return cache;
	}

	public void clear() {
		this.caches.clear();
	}
}
