/*
 * Decomposed dictionary policy that holds the app proxy, a relation and a map of item-table
 * metadata keyed by item key, filled through addMetaDatas. Its three IDictPolicy methods build no
 * SQL and return null, so callers must handle null results.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.meta.dataobject.MetaRelation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多模型分解字典策略类
 */
class CompDictPolicy implements IDictPolicy {

	private final IAppProxy appProxy;
	private final MetaRelation mRelation;
	private final HashMap<String, ItemTableMetaDatas> metaDatasMap; // 分解字典表的元数据集合

	CompDictPolicy(IAppProxy appProxy, MetaRelation mRelation) {
		super();
		this.appProxy = appProxy;
		this.mRelation = mRelation;
		this.metaDatasMap = new HashMap<String, ItemTableMetaDatas>();
	}

	void addMetaDatas(ItemTableMetaDatas metaDatas) {
		// A second entry with the same item key replaces the first.
		this.metaDatasMap.put(metaDatas.getItemKey(), metaDatas);
	}

	public MetaRelation getRelation() {
		return mRelation;
	}

	@Override
	public PrepareSQL getQuerySQL(String columnKey, Object columnValue, PrepareSQL sqlWhere, ItemData location, int fullName, boolean isFuzzyQuery) {
		// Returns null for any arguments; no query is built.
		return null;
	}

	@Override
	public Map<String, PrepareSQL> getItemSQL(List<Long> oids) {
		return null;
	}

	@Override
	public ItemTableMetaDatas getItemTableMetaDatas(String tableKey) {
		return null;
	}

}
