/*
 * Reads dictionary items from the local database and turns the rows into item objects. Each public
 * method first asks DictPolicyFactory for the dictionary's policy, which supplies the SQL. It then
 * runs that SQL through LocalDataManager and converts the DataTable rows. loadItems builds full
 * Item objects from main and child table rows, lookup returns one page of ItemData keys, and
 * locate returns the single BaseItem whose column matches a value. For COMPDICT dictionaries,
 * lookup and locate take their column and OID metadata from the last relation layer. Captions come
 * from the display columns, or from Code and Name when none are defined.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemRow;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableBase;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.DBUtils;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DictIO implements IDictIO {
	@Override
	public List<Item> loadItems(IAppProxy appProxy, String itemKey, List<Long> oids) throws Exception {
		// Null or empty input returns null rather than an empty list.
		if (oids == null || oids.size() == 0) {
			return null;
		}

		// Negative OIDs are removed from the caller's own list in place; if only negative ones
		// were given, null is returned below.
		for (Iterator<Long> itr = oids.iterator(); itr.hasNext();) {
			Long value = itr.next();
			if (value.longValue() < 0) {
				itr.remove();
			}
		}

		if (oids.size() == 0) {
			return null;
		}

		IDictPolicy dictPolicy = DictPolicyFactory.getInstance().createDictPolicy(appProxy, itemKey);
		// The policy returns one prepared query per table key, and each result is stored under
		// that same key so createItems can tell the main table from the child tables.
		Map<String, PrepareSQL> prepareSQLMap = dictPolicy.getItemSQL(oids);

		HashMap<String, DataTable> dataMap = new HashMap<String, DataTable>();

		for (String tableKey : prepareSQLMap.keySet()) {
			PrepareSQL sqlResult = prepareSQLMap.get(tableKey);
			DataTable table = LocalDataManager.getInstance(appProxy).dbQuery(sqlResult.getSql(),
					sqlResult.getPrepareValues().toArray());
			dataMap.put(tableKey, table);
		}

		List<Item> result = createItems(appProxy, itemKey, dataMap);
		// keep the order of the requested oids
		Collections.sort(result, new Comparator<Item>() {
			@Override
			public int compare(Item lhs, Item rhs) {
				// createItems returns items in ascending OID order, and ranking each item by its
				// position in oids restores the request order. For example, oids [5, 3, 9] come
				// back as 3, 5, 9 and sort to 5, 3, 9.
				long lid = lhs.getID();
				long rid = rhs.getID();
				int lindex = oids.indexOf(lid);
				int rindex = oids.indexOf(rid);
				if (lindex == rindex) {
					return 0;
				} else {
					return lindex > rindex ? 1 : -1;
				}
			}
		});

		return result;
	}

	@Override
	public List<ItemData> lookup(IAppProxy appProxy, String itemKey, String itemColumn, String filterValue,
			IItemFilter filter, ItemData subData, int lookupRule, int startRow, int pageSize, boolean fuzzy) throws Exception {
		IDictPolicy dictPolicy = DictPolicyFactory.getInstance().createDictPolicy(appProxy, itemKey);
		MetaDataObject metaData = appProxy.getMetaFactory().getDataObject(itemKey);

		PrepareSQL sql = new PrepareSQL();
		// With no item column given, the dictionary's query columns are searched; for a COMPDICT
		// those come from the last relation layer's data object.
		if (TextUtils.isEmpty(itemColumn)) {
			if (metaData.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {
				MetaLayer ml = metaData.getRelation().get(metaData.getRelation().size() - 1);
				itemColumn = appProxy.getMetaFactory().getDataObject(ml.getItemKey()).getQueryColumnsStr();
			} else {
				itemColumn = metaData.getQueryColumnsStr();
			}
		}
		String oidColumn;
		String OrderByColumns;
		// For a COMPDICT, both the sort columns and metaData itself switch to the last layer, so
		// the OID column read below belongs to that layer's main table.
		if (metaData.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {
			MetaLayer ml = metaData.getRelation().get(metaData.getRelation().size() - 1);
			ItemTableMetaData mainTable = dictPolicy.getItemTableMetaDatas(ml.getItemKey()).getMainTable();
			OrderByColumns = mainTable.getSortColumns();
			metaData = appProxy.getMetaFactory().getDataObject(ml.getItemKey());
		} else {
			ItemTableMetaData mainTable = dictPolicy.getItemTableMetaDatas(itemKey).getMainTable();
			OrderByColumns = mainTable.getSortColumns();
		}
		oidColumn = metaData.getMainTable().getOIDColumn().getBindingDBColumnName();

		// A non-empty filter value uses the policy's query with the cluster condition appended as
		// an extra filter, and its prepared values are copied into the new PrepareSQL.
		if (!TextUtils.isEmpty(filterValue)) {
			PrepareSQL tSql = dictPolicy.getQuerySQL(itemColumn, filterValue, filter == null ? null : ItemFilterUtil.getFilterSQL(appProxy, filter), subData, lookupRule, true);
			String tClusterCondition = ClusterUtil.createClusterCondition(appProxy, itemKey, tSql);

			String tempUnionSQL = DBUtils.appendSQLFilter(tSql.getSql(), tClusterCondition);
			ArrayList<Object> listTemp = new ArrayList<Object>(tSql.getPrepareValues());

			sql.setSql(tempUnionSQL);
			sql.addAllValues(listTemp);
		} else {// query all
			// Without a filter value, the policy query is used as returned, with an empty search
			// column and value and no cluster condition.
			sql = dictPolicy.getQuerySQL("", "", filter == null ? null : ItemFilterUtil.getFilterSQL(appProxy, filter), subData, lookupRule, true);
			ArrayList<Object> args = new ArrayList<Object>();
			sql.setSql(sql.getSql());
			sql.addAllValues(args);
		}

		// The query's own parameters stay first and the limit and offset values are appended after
		// them, matching the placeholder order of the SQL that getLimitString wraps.
		List<Object> values = sql.getPrepareValues();
		sql = getLimitString(sql.getSql(), OrderByColumns, true, startRow, pageSize);
		values.addAll(sql.getPrepareValues());
		DataTable dt = LocalDataManager.getInstance(appProxy).dbQuery(sql.getSql(), values.toArray());

		dt.beforeFirst();
		List<ItemData> result = new ArrayList<ItemData>();
		// A result may carry an ITEMKEY column naming each row's dictionary; otherwise every row
		// is tagged with the requested itemKey.
		boolean hasItemkeyColumn = dt.getMetaData().findColumnIndexByKey("ITEMKEY") > 0;
		while (dt.next()) {
			String itemkey = hasItemkeyColumn ? dt.getString("ITEMKEY") : itemKey;
			long oid = TypeConvertor.toLong(dt.getObject(oidColumn)).longValue();
			result.add(new ItemData(itemkey, oid));
		}
		return result;
	}

	@Override
	public BaseItem locate(IAppProxy appProxy, String itemKey, String columnKey, Object value, IItemFilter filter, ItemData subData, int lookupRule) throws Exception {
		IDictPolicy dictPolicy = DictPolicyFactory.getInstance().createDictPolicy(appProxy, itemKey);
		MetaDataObject metaDataObject = appProxy.getMetaFactory().getDataObject(itemKey);
		// With no column key, the database column of the first query column is used.
		if (TextUtils.isEmpty(columnKey)) {
			columnKey = metaDataObject.getQueryColumns().get(0).getBindingDBColumnName();
		}
		PrepareSQL preparSQL = dictPolicy.getQuerySQL(columnKey, value, filter == null ? null : ItemFilterUtil.getFilterSQL(appProxy, filter), subData, lookupRule, false);
		String clusterCondition = ClusterUtil.createClusterCondition(appProxy, itemKey, preparSQL);
		String updatedSql = DBUtils.appendSQLFilter(preparSQL.getSql(), clusterCondition);
		DataTable table = LocalDataManager.getInstance(appProxy).dbQuery(updatedSql, preparSQL.getPrepareValues().toArray());

		// More than one matching row is an error, while zero rows makes the method return null.
		if (table.size() > 1) {
			throw new RuntimeException("字典" + itemKey + "查找字段[" + columnKey + "=" + value + "]时发现多个值。");
		}

		BaseItem item = null;
		// For a COMPDICT the returned item belongs to the last relation layer, so both the
		// metadata and the item key switch to that layer before the row is read.
		if (metaDataObject.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {
			MetaLayer ml = metaDataObject.getRelation().get(metaDataObject.getRelation().size() - 1);
			metaDataObject = appProxy.getMetaFactory().getDataObject(ml.getItemKey());
			itemKey = ml.getItemKey();
		}
		if (table.first()) {
			MetaTable metaTable = metaDataObject.getMainTable();
			String oidColumn = metaTable.getOIDColumn().getBindingDBColumnName();
			long oid = TypeConvertor.toLong(table.getObject(oidColumn)).longValue();
			item = new BaseItem(itemKey, oid);
			// Only columns marked as cached are copied into the item, stored under the column key
			// rather than the database column name.
			for (MetaColumn mc : metaTable) {
				if (mc.getCache()) {
					item.setValue(mc.getKey(), table.getObject(mc.getBindingDBColumnName()));
				}
			}
			item.setCaption(getCaption(item, metaDataObject.getDisplayColumns()));
		}
		return item;
	}

	/**
	 * Builds an Item for each main-table row whose OID is positive, keyed by that OID, then
	 * attaches the rows of every other table to the item whose OID equals the row's SOID.
	 */
	private List<Item> createItems(IAppProxy appProxy, String itemKey, HashMap<String, DataTable> dataMap) throws Exception {

		// LongSparseArray keeps its keys sorted, so the list built at the end is in ascending OID
		// order, which loadItems then re-sorts.
		LongSparseArray<Item> resultMap = new LongSparseArray<>();
		MetaDataObject dataObject = appProxy.getMetaFactory().getDataObject(itemKey);
		String mainTableKey = dataObject.getMainTableKey();
		DataTable mainTable = dataMap.get(mainTableKey);

		MetaTable mainMetaTable = dataObject.getTable(mainTableKey);
		int mainTableMode = mainMetaTable.getTableMode();
		String mainOIDColumn = mainMetaTable.getOIDColumn().getBindingDBColumnName();
		mainTable.beforeFirst();
		while (mainTable.next()) {
			ItemRow row = new ItemRow();
			for (MetaColumn mc : mainMetaTable) {
				if (mc.getCache()) {
					row.setValue(mc.getKey(), mainTable.getObject(mc.getBindingDBColumnName()));
				}
			}
			long oid = TypeConvertor.toLong(mainTable.getObject(mainOIDColumn)).longValue();
			// Rows whose OID is zero or negative are skipped.
			if (oid > 0) {
				ItemTableBase tableBase = new ItemTableBase(itemKey);
				tableBase.setKey(mainTableKey);
				tableBase.setTableMode(mainTableMode);
				tableBase.addItemRow(row);
				Item item = new Item();
				item.addItemTableBase(tableBase, true);
				resultMap.put(oid, item);
			}

		}

		for (String tableKey : dataMap.keySet()) {
			// The main table is skipped because it was handled above; the table key is compared
			// case-insensitively.
			if (mainTableKey.equalsIgnoreCase(tableKey)) {
				continue;
			}

			MetaTable metaTable = dataObject.getTable(tableKey);
			int tableMode = metaTable.getTableMode();
			String soidColumn = metaTable.getSOIDColumn().getBindingDBColumnName();
			DataTable data = dataMap.get(tableKey);
			data.beforeFirst();
			while (data.next()) {
				ItemRow row = new ItemRow();
				for (MetaColumn mc : metaTable) {
					if (mc.getCache()) {
						row.setValue(mc.getKey(), data.getObject(mc.getBindingDBColumnName()));
					}
				}
				// The first child row of a table creates that table on the item, and later rows
				// with the same SOID append to it; rows with a SOID of zero or less are dropped.
				long soid = TypeConvertor.toLong(data.getObject(soidColumn)).longValue();
				if (soid > 0) {
					Item item = resultMap.get(soid);
					ItemTableBase itemTable = item.getItemTable(tableKey);
					if (itemTable == null) {
						itemTable = new ItemTableBase(itemKey);
						itemTable.setKey(tableKey);
						itemTable.setTableMode(tableMode);
						item.addItemTableBase(itemTable, false);
					}
					itemTable.addItemRow(row);
				}
			}
		}

		List<Item> list = new ArrayList<>();
		for (int i = 0, len = resultMap.size(); i < len; i++) {
			Item a = resultMap.valueAt(i);
			a.setCaption(getCaption(a, dataObject.getDisplayColumns()));
			list.add(a);
		}
		return list;
	}

	/**
	 * Joins the display column values with single spaces, so Code A01 and Name Steel give "A01
	 * Steel"; without display columns it falls back to the Code and Name values.
	 */
	private String getCaption(Item item, List<MetaColumn> metaColumns) {
		StringBuilder s = new StringBuilder();
		if (metaColumns != null && metaColumns.size() > 0) {
			for (int i = 0, n = metaColumns.size(); i < n; i++) {
				if (i > 0) {
					s.append(" ");
				}
				s.append(TypeConvertor.toString(item.getValue(metaColumns.get(i).getKey())));
			}
		} else {
			s.append(TypeConvertor.toString(item.getValue("Code")));
			s.append(" ");
			s.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return s.toString();
	}

	/**
	 * Same caption rule as above, for the BaseItem built by locate.
	 */
	private String getCaption(BaseItem item, List<MetaColumn> metaColumns) {
		StringBuilder s = new StringBuilder();
		if (metaColumns != null && metaColumns.size() > 0) {
			for (int i = 0, n = metaColumns.size(); i < n; i++) {
				if (i > 0) {
					s.append(" ");
				}
				s.append(TypeConvertor.toString(item.getValue(metaColumns.get(i).getKey())));
			}
		} else {
			s.append(TypeConvertor.toString(item.getValue("Code")));
			s.append(" ");
			s.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return s.toString();
	}

	/**
	 * Appends ORDER BY when sort columns are given, then the limit clause, adding values as row
	 * count and then start row to match the placeholders. With startRowNum 20 and runningRowNum
	 * 10, the SQL ends in LIMIT ? OFFSET ? with values 10 and 20, which returns rows 21 to 30.
	 */
	private PrepareSQL getLimitString(String sql, String myOrderBy, boolean hasOffset, int startRowNum, int runningRowNum) {
		StringBuilder pagingSelect = new StringBuilder(sql.length() + 50);
		pagingSelect.append(sql);
		if (!TextUtils.isEmpty(myOrderBy)) {
			pagingSelect.append(" ORDER BY ").append(myOrderBy);
		}
		pagingSelect.append(hasOffset ? " LIMIT ? OFFSET ?" : "LIMIT ?");
		PrepareSQL result = new PrepareSQL();
		result.setSql(pagingSelect.toString());
		if (hasOffset) {
			result.addValue(runningRowNum);
			result.addValue(startRowNum);
		} else {
			result.addValue(runningRowNum);
		}
		return result;
	}
}
