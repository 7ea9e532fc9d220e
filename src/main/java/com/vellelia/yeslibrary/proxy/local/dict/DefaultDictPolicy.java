/*
 * Builds prepared SQL for a dictionary described by one ItemTableMetaDatas. getQuerySQL searches
 * the main table for items, chaining conditions with AND: a positive OID, an optional caller
 * condition, the enable state, an optional position under a parent, and an optional value match.
 * getItemSQL produces one SELECT per cached table to load item rows by OID. In getQuerySQL, bound
 * values are collected in the same order as their placeholders.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.dict.DictTools;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.i18n.DefaultLocale;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DefaultDictPolicy implements IDictPolicy {

	private final ItemTableMetaDatas metaDatas; // 字典表的元数据集合
	/**
	 * Largest number of OIDs written into one IN list by getSQLIn.
	 */
	private static final int SPLIT_IN_COUNT = 900;

	DefaultDictPolicy(ItemTableMetaDatas metaDatas) {
		super();
		this.metaDatas = metaDatas;
	}

	/**
	 * 获取查询字典字段的SQL
	 * 
	 * @param _columnKeys 字典字段的集合
	 * @param columnValue 字典字段的值
	 * @param sqlWhere 查询的条件
	 * @param location 级次结构的定位信息
	 * @param dictEnable 匹配的字典状态
	 * @param isFuzzyQuery 是否模糊匹配
	 */
	@Override
	public PrepareSQL getQuerySQL(String _columnKeys, Object columnValue, PrepareSQL sqlWhere, ItemData location, int dictEnable, boolean isFuzzyQuery) {
		// A null key string becomes empty; it splits into a single empty key, which the loop below
		// skips.
		String columnKeys = _columnKeys == null ? "" : _columnKeys;
		String[] queryColumnKeys = columnKeys.split(";");

		ItemTableMetaData mainTableMetaData = this.metaDatas.getMainTable();

		String selectCols = null;
		StringBuilder tempBuilder = new StringBuilder();
		Collection<String> selectColumnKeys = mainTableMetaData.getSelectColumnKeys();
		for (String key : selectColumnKeys) {
			// Each key is prefixed with a comma and the first comma is cut off, so keys A and B
			// give "A,B".
			tempBuilder.append(",");
			tempBuilder.append(keyWordEscape(key));
		}
		if (tempBuilder.length() > 0) {
			selectCols = tempBuilder.substring(1);
		}

		// An exact match may name only one column, while a fuzzy search may name several separated
		// by semicolons.
		if (!isFuzzyQuery && queryColumnKeys.length > 1) {
			throw new RuntimeException("字典" + this.metaDatas.getItemKey() + "locate方法值允许匹配一个字段，当前匹配阻断为[" + columnKeys + "]。");
		}

		String defaultLang;
		try {
			// If the solution's default language cannot be read, it falls back to an empty string,
			// so any non-empty current locale counts as different.
			defaultLang = MetaFactory.getGlobalInstance().getSolution().getDefaultLang();
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			defaultLang = "";
		}
		String curLang = DefaultLocale.getDefaultLocale().getLocale();

		// 需要匹配的列名集合
		List<String> columnNames = new ArrayList<String>();
		for (String key : queryColumnKeys) {
			// 检查key是否合法
			if (TextUtils.isEmpty(key)) {
				continue;
			}
			// A translatable column queried in a non-default language maps to its localized
			// variant: key Name with current locale L uses the column for Name_L; keys the table
			// lacks are dropped silently.
			if (!mainTableMetaData.getI18nColumns().isEmpty() && mainTableMetaData.getI18nColumns().contains(key) && !defaultLang.equals(curLang)) {
				columnNames.add(mainTableMetaData.getColumnName(key + '_' + curLang).toUpperCase());
			} else if (mainTableMetaData.containsColumnKey(key)) {
				columnNames.add(mainTableMetaData.getColumnName(key).toUpperCase());
			}
		}

		String tableName = mainTableMetaData.getTableName();
		String oidColName = mainTableMetaData.getOIDColumnName();
		String tLeftColName = mainTableMetaData.getTLeftColumnName();
		String tRightColName = mainTableMetaData.getTRightColumnName();
		String enableColumnName = mainTableMetaData.getEnableColumnName();

		List<Object> queryValues = new ArrayList<Object>();

		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("SELECT ");
		sqlBuilder.append(selectCols);
		sqlBuilder.append(" FROM ");
		sqlBuilder.append(tableName);
		// Rows whose OID is zero or negative are always excluded.
		sqlBuilder.append(" WHERE " + oidColName + " > 0");

		if (sqlWhere != null) {
			sqlBuilder.append(" AND ");
			sqlBuilder.append(sqlWhere.getSql());
			// The caller's values come first, matching the position of its SQL right after the OID
			// test.
			queryValues.addAll(sqlWhere.getPrepareValues());
		}

		// 字典状态的匹配
		String dictStatesToSql = DictTools.getEnableWhereClause(dictEnable, enableColumnName);
		if (!TextUtils.isEmpty(dictStatesToSql)) {
			sqlBuilder.append(" AND " + dictStatesToSql);
		}

		// 数据位置
		if (location != null && location.getOID().longValue() != 0) {
			sqlBuilder.append(" AND " + tLeftColName + " > ( SELECT " + tLeftColName + " FROM " + tableName + " WHERE " + oidColName + " = ? ) AND " + tRightColName + " < (SELECT " + tRightColName + " FROM " + tableName + " WHERE " + oidColName + " = ? )");
			queryValues.add(location.getOID());
			queryValues.add(location.getOID());
		}

		StringBuilder likeBuilder = new StringBuilder();
		// A null or empty value adds no column match, so every row that passes the other
		// conditions is returned.
		if (columnValue != null && !TypeConvertor.toString(columnValue).isEmpty()) {
			for (String colName : columnNames) {
				if (isFuzzyQuery) {// 模糊匹配的问题
					likeBuilder.append(" OR UPPER(" + tableName + "." + colName + ") LIKE ? ");
					// Both sides are upper-cased for a case-insensitive test; the value "ab"
					// becomes "%AB%", which matches any text containing it.
					queryValues.add("%" + columnValue.toString().toUpperCase() + "%");// 匹配的内容前后加'%'是针对null值的匹配
				} else {// 精确匹配的问题
					likeBuilder.append(" OR UPPER(" + tableName + "." + colName + ") = ?");
					queryValues.add(columnValue.toString().toUpperCase());
				}
			}
		}

		if (likeBuilder.length() > 0) {
			// Removes the leading " OR" of the first term, and several columns are parenthesised
			// so their OR stays within the AND chain.
			likeBuilder.delete(0, 3);
			if (columnNames.size() > 1) {
				sqlBuilder.append(" AND (");
				sqlBuilder.append(likeBuilder);
				sqlBuilder.append(")");
			} else {
				sqlBuilder.append(" AND ");
				sqlBuilder.append(likeBuilder);
			}
		}

		PrepareSQL preSql = new PrepareSQL();
		preSql.setSql(sqlBuilder.toString());
		preSql.addAllValues(queryValues);

		return preSql;
	}

	/**
	 * 获取字典项数据的查询SQL，key是字典项表的关键字，value是查询字典项的SQL语句<br>
	 * 当oid为多个时，按{@link #SPLIT_IN_COUNT}分批拼接IN条件
	 * 
	 * @param oids 字典项的OID
	 */
	@Override
	public Map<String, PrepareSQL> getItemSQL(List<Long> oids) {
		// One entry per cached table, keyed by that table's key.
		HashMap<String, PrepareSQL> sqlMap = new HashMap<String, PrepareSQL>();
		ItemTableMetaData mainMetaData = this.metaDatas.getMainTable();
		String mainTableKey = mainMetaData.getKey();
		String selectCols = null;
		for (ItemTableMetaData metaData : this.metaDatas.values()) {
			// Tables not marked for caching get no SQL and no map entry.
			if (metaData.isNeedCached() == false) {
				continue;
			}
			PrepareSQL preSql = new PrepareSQL();

			String tableName = metaData.getTableName();
			StringBuilder tempBuilder = new StringBuilder();
			Collection<String> selectColumnKeys = metaData.getSelectColumnKeys();
			for (String key : selectColumnKeys) {
				tempBuilder.append(",");
				tempBuilder.append(keyWordEscape(key));
			}
			if (tempBuilder.length() > 0) {
				selectCols = tempBuilder.substring(1);
			}
			StringBuilder sqlBuilder = new StringBuilder("SELECT " + selectCols + " FROM " + tableName);
			String colPrefix = tableName + ".";
			String whereCol;
			// The main table is filtered on its own OID column, and every other table on its SOID
			// column.
			if (metaData.getKey().equalsIgnoreCase(mainTableKey)) {
				whereCol = colPrefix + keyWordEscape(metaData.getOIDColumnName());
			} else {
				whereCol = colPrefix + keyWordEscape(metaData.getSOIDColumnName());
			}
			// A single OID is bound as a parameter; several OIDs are written into the SQL text as
			// literals by getSQLIn, with no bound values.
			if (oids.size() == 1) {
				sqlBuilder.append(" WHERE " + whereCol + " = ? ");
				preSql.addValue(oids.get(0));
			} else {
				sqlBuilder.append(" WHERE ").append(getSQLIn(whereCol, oids));
			}

			preSql.setSql(sqlBuilder.toString());
			sqlMap.put(metaData.getKey(), preSql);
		}
		return sqlMap;
	}

	@Override
	public ItemTableMetaDatas getItemTableMetaDatas(String itemTableKey) {
		// The argument is ignored and the whole metadata collection is returned.
		return this.metaDatas;
	}

	/**
	 * Splits the OIDs into IN lists of SPLIT_IN_COUNT each, joined by OR: 2000 OIDs give lists of
	 * 900, 900 and 200. The OID at each 900th position is appended before the list is flushed. The
	 * leading " OR" is then cut off.
	 */
	private static String getSQLIn(String whereCol, List<Long> oids) {
		StringBuilder builder = new StringBuilder();
		String result = "";
		int row = 1;
		for (Long oid : oids) {
			if (row % SPLIT_IN_COUNT == 0) {
				result += " OR " + whereCol + " IN (" + builder.append(",").append(oid).substring(1) + ")";
				builder = new StringBuilder();
			} else {
				builder.append(",");
				builder.append(oid);
			}
			row++;
		}
		if (builder.length() > 0) {
			result += " OR " + whereCol + " IN (" + builder.substring(1) + ")";
		}
		return result.length() > 0 ? result.substring(3) : result;
	}

	private String keyWordEscape(String str) {
		// 不做关键字转义，原样返回
		return str;
	}
}
