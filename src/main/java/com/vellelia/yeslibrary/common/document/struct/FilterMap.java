/*
 * Collects per-table filters keyed by table key, plus top-level settings: a type code, an OID, a
 * need-doc-info flag, a cursor flag and an OID filter. The per-table setters go through
 * getTableFilterNotNull, which creates and stores an empty TableFilterDetail on first use, so
 * callers never add a table first. The remove and clear methods skip tables that have no entry.
 * toJSON and fromJSON turn the map into an object holding a filterMap array of TableFilterDetail
 * JSON and back again, and clone copies every table entry rather than sharing it.
 */
package com.vellelia.yeslibrary.common.document.struct;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.meta.dataobject.MetaOIDFilter;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterMap extends StringHashMap<TableFilterDetail> implements JSONSerializable{

	private static final long serialVersionUID = 1L;

	private int type = 1;

	/**
	 * Starts at -1 until setOID is called; it is written under the OID key that each table entry
	 * also uses.
	 */
	private long OID = -1;

	private boolean needDocInfo = true;
	
	/**
	 * useCursor and OIDFilter are not part of the JSON form: toJSON leaves them out and fromJSON
	 * keeps whatever they already hold, while clone copies both.
	 */
	private boolean useCursor = false;

	private MetaOIDFilter OIDFilter = null;

	public void setStartRow(String tableKey, int startRow) {
		TableFilterDetail filterTableDetail = this.getTableFilterNotNull(tableKey);
		filterTableDetail.setStartRow(startRow);
	}

	public void setMaxRows(String tableKey, int maxRows) {
		TableFilterDetail filterTableDetail = this.getTableFilterNotNull(tableKey);
		filterTableDetail.setMaxRows(maxRows);
	}
	
	/**
	 * When the table has no entry, a new detail bound to that key is stored before it is returned,
	 * so edits to the result are seen through this map. Two calls with the same key return the
	 * same object.
	 */
	public TableFilterDetail getTableFilterNotNull(String tableKey){
		TableFilterDetail filterTableDetail = this.get(tableKey);
		if (filterTableDetail == null) {
			filterTableDetail = new TableFilterDetail(tableKey);
			this.put(tableKey, filterTableDetail);
		}
		return filterTableDetail;
	}
	
	public void setIgnoreLoad(String tableKey, boolean ignore) {
	    TableFilterDetail detail = this.getTableFilterNotNull(tableKey);
	    detail.setIgnoreLoad(ignore);
	}

	/**
	 * Unlike getTableFilterNotNull, this returns null for an unknown table and adds nothing.
	 */
	public TableFilterDetail getTableFilter(String tableKey) {
		return this.get(tableKey);
	}

	public void putFieldValueCondition(String tableKey, String fieldKey, Object value) {
		TableFilterDetail subItem = this.getTableFilterNotNull(tableKey);
		subItem.addFieldValueCondition(fieldKey, value);
	}

	public void appendFilterParaValue(String tableKey, Object value) {
		TableFilterDetail subItem = this.getTableFilterNotNull(tableKey);
		subItem.appendParaValue(value);
	}

	/**
	 * Does nothing when the table has no entry, so removing never creates one.
	 */
	public void removeFieldValueCondition(String tableKey, String fieldKey) {
		TableFilterDetail subItem = this.get(tableKey);
		if (subItem != null) {
			subItem.removeFieldValueCondition(fieldKey);
		}
	}

	public void clearFieldValueCondition(String tableKey) {
		TableFilterDetail subItem = this.get(tableKey);
		if (subItem != null) {
			subItem.clearFieldValueCondition();
		}
	}

	/**
	 * Only field conditions are cleared; the entries keep their row ranges, sorting and parameter
	 * values.
	 */
	public void clearAllFieldValueCondition() {
		for (TableFilterDetail tableFilterDetail : this.values()) {
			tableFilterDetail.clearFieldValueCondition();
		}
	}

	public void setOID(long oid) {
		this.OID = oid;
	}

	public long getOID() {
		return OID;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setNeedDocInfo(boolean need) {
		this.needDocInfo = need;
	}

	public boolean isNeedDocInfo() {
		return this.needDocInfo;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		json.put("type", this.type);
		json.put(TableFilterJSONConstants.OID, this.OID);
		json.put("needDocInfo", this.needDocInfo);

		JSONArray filterMapJson = new JSONArray();
		for (TableFilterDetail tableFilterDetail : this.values()) {
			filterMapJson.put(tableFilterDetail.toJSON());
		}
		json.put("filterMap", filterMapJson);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		// Existing entries are dropped first so the map holds only what the JSON lists; getInt,
		// getLong, getBoolean and getJSONArray throw JSONException when a key is missing or has
		// the wrong type.
		this.clear();
		this.type = json.getInt("type");
		this.OID = json.getLong(TableFilterJSONConstants.OID);
		this.needDocInfo = json.getBoolean("needDocInfo");

		JSONArray filterMapJson = json.getJSONArray("filterMap");

		for (int i = 0; i < filterMapJson.length(); i++) {
			JSONObject subJson = filterMapJson.getJSONObject(i);
			TableFilterDetail tableFilterDetail = new TableFilterDetail();
			tableFilterDetail.fromJSON(subJson);
			// Entries are keyed by the tableKey read from each element, so if two elements share a
			// key, only the later one remains.
			this.put(tableFilterDetail.getTableKey(), tableFilterDetail);
		}
	}

	public MetaOIDFilter getOIDFilter() {
		return OIDFilter;
	}

	public void setOIDFilter(MetaOIDFilter oIDFilter) {
		OIDFilter = oIDFilter;
	}

	public void setUseCursor(boolean useCursor) {
		this.useCursor = useCursor;
	}
	
	public boolean isUseCursor() {
		return useCursor;
	}

	@Override
	public FilterMap clone() {
		FilterMap filterMap = new FilterMap();
		// Each detail is cloned, so changes to the copy's tables do not reach this map's details.
		for (Map.Entry<String,TableFilterDetail> entry : this.entrySet()) {
			filterMap.put(entry.getKey(), entry.getValue().clone());
		}
		filterMap.setType(this.type);
		filterMap.setOID(this.OID);
		filterMap.setNeedDocInfo(this.needDocInfo);
		filterMap.setUseCursor(this.useCursor);
		filterMap.setOIDFilter(OIDFilter != null ? OIDFilter.clone() : null);
		return filterMap;
	}
}
