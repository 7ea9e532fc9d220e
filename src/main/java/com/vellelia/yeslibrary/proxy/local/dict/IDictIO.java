/*
 * Contract for reading dictionary data from local storage: loading full items by OID, paging
 * through matching item keys, and finding the one item whose column holds a given value.
 * MidDictCacheProxy obtains its implementation from DictIOFactory.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

import java.util.List;

public interface IDictIO {
	public List<Item> loadItems(IAppProxy appProxy, String itemKey, List<Long> oids) throws Exception;

	public List<ItemData> lookup(IAppProxy appProxy, String itemKey, String unionTable, String filterValue, IItemFilter filter, ItemData subData, int lookupRule, int startRow, int pageSize, boolean fuzzy)
			throws Exception;

	public BaseItem locate(IAppProxy appProxy, String itemKey, String columnKey, Object value, IItemFilter filter, ItemData subData, int lookupRule) throws Exception;
}
