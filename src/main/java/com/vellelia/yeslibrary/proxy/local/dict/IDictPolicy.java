package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;

import java.util.List;
import java.util.Map;

/**
 * 字典策略: builds the SQL that reads one kind of dictionary from the local database.
 */
public interface IDictPolicy {

	/**
	 * The query for items whose columns (";"-separated keys) match the value, under the given
	 * condition, hierarchy location and enable state.
	 */
	PrepareSQL getQuerySQL(String columnKeys, Object columnValue, PrepareSQL sqlWhere, ItemData location, int dictEnable, boolean isFuzzyQuery);

	/**
	 * The queries that load the given items, keyed by item table key.
	 */
	Map<String, PrepareSQL> getItemSQL(List<Long> oids);

	ItemTableMetaDatas getItemTableMetaDatas(String itemKey);
}
