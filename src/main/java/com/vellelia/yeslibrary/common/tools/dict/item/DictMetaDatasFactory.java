/*
 * Builds and caches table metadata per data object key. The first request for a key looks the data
 * object up through the proxy's meta factory and wraps each of its tables, flagging the one whose
 * key equals the main table key. It then initialises the collection and stores it in a static map
 * that later calls reuse. Both the singleton and the cache are created lazily on first use.
 */
package com.vellelia.yeslibrary.common.tools.dict.item;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.concurrent.ConcurrentHashMap;

public class DictMetaDatasFactory {

    /**
     * Static, so it is shared by every caller; entries are keyed by data object key and never
     * removed here, so each key's metadata is built once.
     */
    private static ConcurrentHashMap<String, ItemTableMetaDatas> itemTableCache;
    private static DictMetaDatasFactory INSTANCE;

    public static DictMetaDatasFactory getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DictMetaDatasFactory();
        }
        return INSTANCE;
    }

    /**
     * Throws MetaException when the meta factory has no data object for the key; nothing is cached
     * in that case, so a later call with the same key tries the lookup again.
     */
    public ItemTableMetaDatas getDictMetaDatas(IAppProxy proxy, String key) throws Exception {
        if (itemTableCache == null) {
            itemTableCache = new ConcurrentHashMap<>();
        }
        if (!itemTableCache.containsKey(key)) {
            MetaDataObject dataObject = proxy.getMetaFactory().getDataObject(key);
            if (dataObject == null) {
                throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, I18nStringUtil.getString(proxy.getContext(), R.string.NoDataObjectDefined, key));
            }
            ItemTableMetaDatas metaDatas = new ItemTableMetaDatas(dataObject);

            String mainTable = dataObject.getMainTableKey();

            for (MetaTable table : dataObject.getTableCollection()) {
                boolean isMain = table.getKey().equals(mainTable);
                ItemTableMetaData itemTableMetaData = new ItemTableMetaData(table, isMain, true);
                metaDatas.put(table.getKey(), itemTableMetaData);
            }
            // init runs after every table has been added and before the entry is cached, so a
            // cached entry already holds all of its tables.
            metaDatas.init();
            itemTableCache.put(key, metaDatas);
        }
        return itemTableCache.get(key);
    }
}
