/*
 * Declares the dictionary operations: loading items by dictionary key and OIDs, paged queries,
 * lookups, locating one entry with optional filters and cursors, and batch loading that hands its
 * results to a callback. Every method declares throws Exception, so failures reach callers as
 * exceptions.
 */
package com.vellelia.yeslibrary.proxy;

import android.support.annotation.Nullable;
import android.util.Pair;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;

import java.util.List;
import java.util.Map;

public interface IDictServiceProxy {
    Item[] loadItems(String dictKey, Long... oids) throws Exception;

    Pair<Integer, BaseItem[]> getQueryData(String dictKey, int type, int start, int count, @Nullable Object para, int useFilter, @Nullable IItemFilter filter, @Nullable ItemData cursor, String TreeBaseKey, String multiSelKeyCols) throws Exception;

    ItemData[] lookup(String dictKey, String keyColValue, Object displayColValue, IItemFilter filter, ItemData cursor, int type, int Start, int Count, String DisplayKey, String MultiSelKeyCols) throws Exception;

    ItemData locate(String dictKey, String tableKey, Object value, IItemFilter filter, ItemData cursor, int type) throws Exception;

    void batchLoadItems(Map<String, List<Long>> needToLoad, Callback<String, DictItemCache> callback) throws Exception;
}
