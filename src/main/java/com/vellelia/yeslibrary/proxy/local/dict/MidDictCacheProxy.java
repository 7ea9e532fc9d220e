/*
 * Serves dictionary items from the in-memory item cache. Items missing from the cache are loaded
 * from the local database through IDictIO and stored in the cache before they are returned. Single
 * and batch lookups both pass every OID through hasRights first, and results are returned through
 * the internationalized conversion in DictTools.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.tools.dict.DictTools;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MidDictCacheProxy{
	
    /**
     * Delegates with a state mask of 7.
     */
    public static Item getItem(IAppProxy appProxy, String itemKey, long oid) throws Exception {        
        return getItem(appProxy, itemKey, oid, 7);
    }

    public static Item getItem(IAppProxy appProxy, String itemKey, long oid, int state) throws Exception{
    	if(!hasRights(itemKey,oid))
			return null;
    	DictItemCache itemCache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
        Item aItem = itemCache.getItemCache(oid);
        if (aItem == null) {
        	LogUtils.d(MidDictCacheProxy.class.toString(), "load item null"+itemKey + "_"+oid);
            aItem = loadItems(appProxy, itemCache, itemKey, oid);
        }
        // The item is returned only when its enable value passes the state mask; otherwise the
        // result is null, although the item stays cached.
        if (aItem != null && DictTools.checkStateMask(state,aItem.getEnable())){
        	return DictTools.toI18nData(appProxy, aItem);
        }
        return null;
    }

    public static List<Item> getItems(IAppProxy appProxy, String itemKey, List<Long> list) throws Exception {
        DictItemCache itemCache = ItemCacheManager.getInstance().getCacheByKey(itemKey);        
        List<Long> loadList = new ArrayList<Long>();
        List<Long> resultKeyList = new ArrayList<Long>();
        // 选择加载的数据 过滤没有权限查看的
        for (long oid : list) {
        	// 是否有此权限
        	if(!hasRights(itemKey,oid))
        		continue;
            // OIDs already in the cache are not reloaded, and uncached ones are gathered so they
            // can all be loaded in one query.
            if (!itemCache.exists(oid)) {
                loadList.add(oid);
            }
            resultKeyList.add(oid);
        }
        
        // After the batch load, every permitted OID is read back from the cache in the requested
        // order.
        if (loadList.size() > 0) {
            loadItems(appProxy, itemCache, itemKey, loadList);
        }
        // 返回数据转换
        return DictTools.toI18nDatas(appProxy, Arrays.asList(itemCache.getItems(resultKeyList)));

    }

    /**
     * Wraps a single OID in a list and returns the first loaded item, or null when nothing was
     * loaded.
     */
    private static Item loadItems(IAppProxy appProxy, DictItemCache cache, String itemKey, long oid) throws Exception {
        List<Long> list = new ArrayList<Long>();
        list.add(oid);
        List<Item> result = loadItems(appProxy, cache, itemKey, list);
        if (result != null && result.size() > 0) {
            return result.get(0);
        }else
        	return null;
        
    }

    private static List<Item> loadItems(IAppProxy appProxy, DictItemCache cache, String itemKey, List<Long> oids)
            throws Exception {
        // Loaded items go straight into the cache, so the next getItem or getItems call finds them
        // there.
        IDictIO itemIO = DictIOFactory.getInstance().createDictIO();
        List<Item> result = itemIO.loadItems(appProxy, itemKey, oids);
        cache.putAll(result);
        return result;
    }   
    // 权限接口 自行实现
	private static boolean hasRights(String itemKey,long oid)throws Exception{
		return true;
	}
}
