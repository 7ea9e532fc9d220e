/*
 * Maps table keys to ItemTableMetaData for one data object in a concurrent sorted map, and also
 * stores the item key, main table key and a secondary type number. init must run after the tables
 * are put, because it copies each table's i18n column list into i18nColumns; tables added later
 * are absent from that map until init runs again.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class ItemTableMetaDatas extends ConcurrentSkipListMap<String, ItemTableMetaData> {

	private static final long serialVersionUID = 1L;

	/**
	 * A plain HashMap, filled only by init.
	 */
	private Map<String, List<String>> i18nColumns = new HashMap<>();

	private String itemKey;

	private String mainTableKey;

	private int type;

	public ItemTableMetaDatas(MetaDataObject dataObject) {
		this.itemKey = dataObject.getKey();
		this.mainTableKey = dataObject.getMainTableKey();
	}

	public void init() {
		Iterator<ItemTableMetaData> iterator = this.values().iterator();
		while (iterator.hasNext()) {
			ItemTableMetaData metaData = iterator.next();
			this.i18nColumns.put(metaData.getKey(), metaData.getI18nColumns());
		}
	}

	public Map<String, List<String>> getI18nColumns() {
		return i18nColumns;
	}

	public ItemTableMetaData getMainTable() {
		return this.get(this.mainTableKey);
	}

	/**
	 * Throws NullPointerException when the main table key has no entry, whereas getMainTable
	 * returns null in that case.
	 */
	public String getMainTableName() {
		return this.get(this.mainTableKey).getTableName();
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public int getSecondaryType() {
		return this.type;
	}

	public void setSecondaryType(int type) {
		this.type = type;
	}
}
