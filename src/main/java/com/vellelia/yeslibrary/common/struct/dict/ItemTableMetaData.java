/*
 * Builds, from a MetaTable, a map from column key to bound database column name that keeps column
 * order. When addSysCols is set, _id, _pid and _state come first, each mapped to itself. The
 * column walk skips ignore-query columns, records i18n column keys, sets needCached when any
 * column is cached or supports i18n, and assembles a comma-separated sort clause. Getters then
 * resolve fixed keys such as OID, Code or Name to database names, returning null when the table
 * lacks them.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemTableMetaData {

	private Map<String, String> cols;

	private List<String> i18nColKeys = null;

	/**
	 * Stays null when no column declares a sort.
	 */
	private String sortColumns;

	private boolean needCached = false;

	private int tableMode;

	private String tableName;

	private String key;

	public ItemTableMetaData(MetaTable metaTable, boolean isMain, boolean addSysCols) {
		// LinkedHashMap keeps insertion order, so getSelectColumnKeys yields system columns first
		// and then the table's columns in iteration order.
		this.cols = new LinkedHashMap<>();
		this.tableMode = metaTable.getTableMode();
		this.tableName = metaTable.getBindingDBTableName();
		this.key = metaTable.getKey();
		Iterator<MetaColumn> iterator = metaTable.iterator();
		this.i18nColKeys = new ArrayList<>();

		StringBuffer sort = new StringBuffer();
		if (addSysCols) {
			cols.put("_id", "_id");
			cols.put("_pid", "_pid");
			cols.put("_state", "_state");
		}

		while (iterator.hasNext()) {
			MetaColumn column = iterator.next();
			if (column.isIgnoreQuery()) {
				continue;
			}
			// Cached and uncached columns both have their keys recorded once when they support
			// i18n. Any i18n column turns on needCached even if it is not cached itself.
			if (column.getCache()) {
				if (!needCached) {
					needCached = true;
				}
				if (column.isSupportI18n()) {
					i18nColKeys.add(column.getKey());
				}
			} else if (column.isSupportI18n()) {
				if (!needCached) {
					needCached = true;
				}
				i18nColKeys.add(column.getKey());
			}
			// A repeated key replaces the earlier value but keeps its original position in the
			// map.
			cols.put(column.getKey(), column.getBindingDBColumnName());
			// 1: ascending, 2: descending
			if (column.getSort() == SortType.Asc) {
				sort.append(",");
				sort.append(column.getBindingDBColumnName());
			} else if (column.getSort() == SortType.Desc) {
				sort.append(",");
				sort.append(column.getBindingDBColumnName());
				sort.append(" desc");
			}
		}
		// Example: columns A ascending and B descending build ",A,B desc", and dropping the first
		// character gives "A,B desc".
		if (sort.length() > 0) {
			this.sortColumns = sort.substring(1);
		}
	}

	public boolean isNeedCached() {
		return this.needCached;
	}

	public boolean containsColumnKey(String columnKey) {
		return this.cols.containsKey(columnKey);
	}

	public String getColumnName(String columnKey) {
		return this.cols.get(columnKey);
	}

	public int getTableMode() {
		return this.tableMode;
	}

	public String getTableName() {
		return this.tableName;
	}

	public String getOIDColumnName() {
		return this.cols.get("OID");
	}

	public String getSOIDColumnName() {
		return this.cols.get("SOID");
	}

	public String getEnableColumnName() {
		return this.cols.get("Enable");
	}

	public String getParentIDColumnName() {
		return this.cols.get("ParentID");
	}

	public String getNodeTypeColumnName() {
		return this.cols.get("NodeType");
	}

	public String getTLeftColumnName() {
		return this.cols.get("TLeft");
	}

	public String getTRightColumnName() {
		return this.cols.get("TRight");
	}

	public String getCodeColumnName() {
		return this.cols.get("Code");
	}

	public String getNameColumnName() {
		return this.cols.get("Name");
	}

	public String getKey() {
		return this.key;
	}

	/**
	 * Returns the map's values, which are the database column names rather than the keys; the
	 * collection is a view backed by the map.
	 */
	public Collection<String> getSelectColumnKeys() {
		return this.cols.values();
	}

	public String getSortColumns() {
		return sortColumns;
	}

	public List<String> getI18nColumns() {
		return this.i18nColKeys;
	}
}
