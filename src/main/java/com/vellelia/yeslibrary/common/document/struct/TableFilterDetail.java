/*
 * Describes how one table's rows are filtered, paged and ordered: field-to-value conditions,
 * positional parameter values, a start row and row limit with a page indicator count, sort fields
 * with their directions, and optional source and SolrMap data. The condition, parameter and sort
 * collections stay null until something is first added to them. getParaValue, getFieldValue and
 * getSortStr expect their collection to exist already. toJSON and fromJSON carry every setting
 * except source and ignoreLoad, and clone gives each copy its own collections.
 */
package com.vellelia.yeslibrary.common.document.struct;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableFilterDetail implements JSONSerializable {

	// 表标识
	private String tableKey = "";

	// 字段-值
	private StringHashMap<Object> conditionValueMap = null;
	// 参数值
	private ArrayList<Object> paraValues = null;

	// 该表数据的开始行数
	private int startRow = 0;

	// 该表数据的最大行数
	private int maxRows = 0;

	// 单据标识
	private long OID = -1;
	/**
	 * Written and read under the SourceKey JSON key and empty until set.
	 */
	private String sourceKey = "";
	// 分页指示器个数
	private int pageIndicatorCount = 1;
	// 忽略已加载的表数据
	private boolean ignoreLoad = false;

	/**
	 * Kept only in memory: the JSON form omits it, while clone clones it.
	 */
	private MetaTableSource source = null;

	/**
	 * Written as a nested object when set; if it fails to convert, toJSON leaves it out.
	 */
	private SolrMap solrMap = null;

	// 排序列
	private ArrayList<String> sortList = null;
	// 排序列的升降序对应
	private ArrayList<Boolean> sortTypeList = null;

	public TableFilterDetail() {

	}

	public TableFilterDetail(String tableKey) {
		this.tableKey = tableKey;
	}

	public void setSource(MetaTableSource source) {
		this.source = source;
	}

	public MetaTableSource getSource() {
		return source;
	}

	public void setSourceKey(String key) {
		this.sourceKey = key;
	}

	public String getSourceKey() {
		return sourceKey;
	}

	/**
	 * Creates the map on first use and replaces any earlier value for the same field.
	 */
	public void addFieldValueCondition(String fieldKey, Object fieldValue) {
		if (this.conditionValueMap == null) {
			this.conditionValueMap = new StringHashMap<Object>();
		}
		this.conditionValueMap.put(fieldKey, fieldValue);
	}

	/**
	 * Values keep the order they were appended in, and getParaValue indexes into that order from
	 * 0.
	 */
	public void appendParaValue(Object value) {
		if (this.paraValues == null) {
			this.paraValues = new ArrayList<Object>();
		}
		this.paraValues.add(value);
	}

	/**
	 * Expects appendParaValue, setParaValues or fromJSON with a paraValues key to have created the
	 * list first.
	 */
	public Object getParaValue(int index) {
		return this.paraValues.get(index);
	}

	public boolean containFieldValue(String fieldKey) {
		if (this.conditionValueMap != null) {
			return this.conditionValueMap.containsKey(fieldKey);
		}
		return false;
	}

	/**
	 * Returns null both for an absent field and for a field set to null; use containFieldValue to
	 * tell them apart. Expects a condition to have been added or fromJSON to have run first.
	 */
	public Object getFieldValue(String fieldKey) {
		return this.conditionValueMap.get(fieldKey);
	}

	public void removeFieldValueCondition(String fieldKey) {
		if (this.conditionValueMap == null) {
			return;
		}
		this.conditionValueMap.remove(fieldKey);
	}

	public void clearFieldValueCondition() {
		if (this.conditionValueMap == null) {
			return;
		}
		this.conditionValueMap.clear();
	}

	public void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public int getStartRow() {
		return this.startRow;
	}
	// 开始行加上所有分页指示器覆盖的行数
	public int getEndRow(){
		// For example, startRow 20, maxRows 10 and count 3 give 50; with maxRows 0 the end equals
		// the start.
		return this.startRow + (maxRows * pageIndicatorCount);
	}
	public int getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	public void setOID(long oid) {
		this.OID = oid;
	}

	public long getOID() {
		return OID;
	}

	public SolrMap getSolrMap() {
		return solrMap;
	}

	public void setSolrMap(SolrMap solrMap) {
		this.solrMap = solrMap;
	}

	public ArrayList<String> getSortList() {
		return sortList;
	}

	public ArrayList<Boolean> getSortTypeList() {
		return sortTypeList;
	}

	/**
	 * sortList and sortTypeList are parallel, so entry i of one pairs with entry i of the other.
	 * Adding a field again moves it to the end with the new direction: [A, B] followed by A false
	 * gives [B, A] with A descending. true means ascending, since getSortStr appends DESC only for
	 * false.
	 */
	public void addOrderField(String fieldName, Boolean type) {
		if (sortList == null) {
			sortList = new ArrayList<String>();
			sortTypeList = new ArrayList<Boolean>();
		}
		int index = sortList.indexOf(fieldName);
		if (index > -1) {
			sortList.remove(index);
			sortTypeList.remove(index);
		}
		sortList.add(fieldName);
		sortTypeList.add(type);
	}

	/**
	 * Creates both lists if needed, so afterwards they are empty but not null and existSort
	 * returns false.
	 */
	public void clearOrderField() {
		if (sortList == null) {
			sortList = new ArrayList<String>();
			sortTypeList = new ArrayList<Boolean>();
		}
		sortList.clear();
		sortTypeList.clear();
	}

	/**
	 * Each field name goes through the callback, descending fields get a DESC suffix and entries
	 * are joined by commas, with the last comma replaced by a space. For Name true and Date false
	 * with a callback that returns its input, the result is "Name,Date DESC ". Call only when
	 * existSort() is true, since the list must exist and hold at least one field.
	 */
	public String getSortStr(Callback<String, String> callback) throws Exception {
		StringBuilder sortingBuilder = new StringBuilder("");
		String fieldName = "";
		int count = sortList.size();
		for (int i = 0; i < count; i++) {
			fieldName = sortList.get(i);
			sortingBuilder.append(callback.call(fieldName));
			if (!sortTypeList.get(i)) {
				sortingBuilder.append(" DESC");
			}
			sortingBuilder.append(",");
		}
		sortingBuilder.delete(sortingBuilder.length() - 1, sortingBuilder.length());
		sortingBuilder.append(" ");
		return sortingBuilder.toString();
	}

	public boolean existSort() {
		return sortList != null && !sortList.isEmpty();
	}

	/**
	 * eg:{tableKey:'Table0',startRow:0,maxRows:20}
	 */
	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		json.put(TableFilterJSONConstants.TABLEKEY, this.tableKey);
		json.put(TableFilterJSONConstants.STARTROW, this.startRow);
		json.put(TableFilterJSONConstants.MAXROWS, this.maxRows);
		json.put(TableFilterJSONConstants.OID, this.OID);
		json.put(TableFilterJSONConstants.SOURCEKEY, this.sourceKey);
		json.put(TableFilterJSONConstants.INDICATORCOUNT, this.pageIndicatorCount);
		if (this.solrMap != null) {
			try {
				json.put(TableFilterJSONConstants.SOLRMAP, this.solrMap.toJSON());
			} catch (Exception e) {
			}
		}

		// fieldValues and both sort arrays are always written, empty when unset. paraValues is
		// written only when the list exists, so a null parameter list stays null through fromJSON.
		JSONObject fieldValues = new JSONObject();
		if (this.conditionValueMap != null) {
			for (Map.Entry<String, Object> entry : this.conditionValueMap.entrySet()) {
				fieldValues.put(entry.getKey(), entry.getValue());
			}
		}
		json.put(TableFilterJSONConstants.FIELDVALUES, fieldValues);
		if (this.paraValues != null) {
			JSONArray paraValues = new JSONArray();
			for (Object value : this.paraValues) {
				paraValues.put(value);
			}
			json.put(TableFilterJSONConstants.PARAVALUES, paraValues);
		}
		JSONArray sortName = new JSONArray();
		if (this.sortList != null) {
			for (String str : this.sortList) {
				sortName.put(str);
			}
		}
		json.put(TableFilterJSONConstants.ORDERFIELD, sortName);
		JSONArray sortType = new JSONArray();
		if (this.sortTypeList != null) {
			for (Boolean b : this.sortTypeList) {
				sortType.put(b);
			}
		}
		json.put(TableFilterJSONConstants.ORDERFIELDTYPE, sortType);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		// The third arguments match the values these fields start with in a new instance.
		this.tableKey = JSONHelper.readFromJSON(json, TableFilterJSONConstants.TABLEKEY, "");
		this.startRow = JSONHelper.readFromJSON(json, TableFilterJSONConstants.STARTROW, 0);
		this.maxRows = JSONHelper.readFromJSON(json, TableFilterJSONConstants.MAXROWS, 0);
		this.OID = JSONHelper.readFromJSON(json, TableFilterJSONConstants.OID, -1);
		this.sourceKey = JSONHelper.readFromJSON(json, TableFilterJSONConstants.SOURCEKEY, "");
		this.pageIndicatorCount = JSONHelper.readFromJSON(json, TableFilterJSONConstants.INDICATORCOUNT, 1);

		// If the key is absent the current solrMap is kept; if parsing fails it is set to null.
		JSONObject jsonObject = json.optJSONObject(TableFilterJSONConstants.SOLRMAP);
		if (jsonObject != null) {
			try {
				this.solrMap = new SolrMap();
				solrMap.fromJSON(jsonObject);
			} catch (Exception e) {
				this.solrMap = null;
			}
		}

		// The condition map is always recreated, so after this it is not null and holds only the
		// JSON's fields.
		this.conditionValueMap = new StringHashMap<Object>();
		JSONObject fieldValues = json.optJSONObject(TableFilterJSONConstants.FIELDVALUES);
		if (fieldValues != null && fieldValues.length() > 0) {
			Iterator<String> iterator = fieldValues.keys();
			String fieldKey = "";
			Object fieldValue = null;
			while (iterator.hasNext()) {
				fieldKey = TypeConvertor.toString(iterator.next());
				fieldValue = fieldValues.get(fieldKey);
				this.conditionValueMap.put(fieldKey, fieldValue);
			}
		}

		// Without a paraValues key the existing parameter list is kept.
		JSONArray paraValues = json.optJSONArray(TableFilterJSONConstants.PARAVALUES);
		if (paraValues != null) {
			this.paraValues = new ArrayList<Object>();
			for (int i = 0; i < paraValues.length(); i++) {
				this.paraValues.add(paraValues.opt(i));
			}
		}

		// Both sort arrays are required, because getJSONArray throws JSONException when either key
		// is missing; toJSON always writes them.
		this.sortList = new ArrayList<String>();
		JSONArray sortName = json.getJSONArray(TableFilterJSONConstants.ORDERFIELD);
		for (int i = 0; i < sortName.length(); i++) {
			sortList.add(sortName.getString(i));
		}
		this.sortTypeList = new ArrayList<Boolean>();
		JSONArray sortType = json.getJSONArray(TableFilterJSONConstants.ORDERFIELDTYPE);
		for (int j = 0; j < sortType.length(); j++) {
			sortTypeList.add(sortType.getBoolean(j));
		}
	}

	public String getTableKey() {
		return tableKey;
	}

	public boolean isLimit() {
		// maxRows starts at 0, so a new detail reports no limit until a positive value is set.
		return this.maxRows > 0;
	}

	public int getPageIndicatorCount() {
		return this.pageIndicatorCount;
	}

	public void setPageIndicatorCount(int count) {
		this.pageIndicatorCount = count;
	}

	public ArrayList<Object> getParaValues() {
		return paraValues;
	}

	public void setParaValues(ArrayList<Object> paraValues) {
		this.paraValues = paraValues;
	}

	public void setIgnoreLoad(boolean ignore) {
		this.ignoreLoad = ignore;
	}

	public boolean isIgnoreLoad() {
		return this.ignoreLoad;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TableFilterDetail clone() {
		// ArrayList.clone is shallow, so the lists are new but their elements are shared; source
		// and solrMap go through their own clone methods.
		TableFilterDetail tableFilterDetail = new TableFilterDetail();
		tableFilterDetail.tableKey = this.tableKey;
		tableFilterDetail.conditionValueMap = this.conditionValueMap == null ? null : this.conditionValueMap.clone();
		tableFilterDetail.paraValues = this.paraValues == null ? null : (ArrayList<Object>) this.paraValues.clone();
		tableFilterDetail.startRow = this.startRow;
		tableFilterDetail.maxRows = this.maxRows;
		tableFilterDetail.OID = this.OID;
		tableFilterDetail.sourceKey = this.sourceKey;
		tableFilterDetail.pageIndicatorCount = this.pageIndicatorCount;
		tableFilterDetail.ignoreLoad = this.ignoreLoad;
		tableFilterDetail.source = this.source == null ? null : this.source.clone();
		tableFilterDetail.solrMap = this.solrMap == null ? null : this.solrMap.clone();
		tableFilterDetail.sortList = this.sortList == null ? null : (ArrayList<String>) this.sortList.clone();
		tableFilterDetail.sortTypeList = this.sortTypeList == null ? null : (ArrayList<Boolean>) this.sortTypeList.clone();
		return tableFilterDetail;
	}
}
