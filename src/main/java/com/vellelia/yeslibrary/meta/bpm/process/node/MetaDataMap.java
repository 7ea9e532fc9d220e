/*
 * Data-map node: a user task that adds a mid-data-map flag, a sync trigger type, a condition
 * string and a collection of mappings between different bills. The collection is appended to the
 * parent's children, rebuilt when a BillDataMapInfoCollection tag is parsed, cloned deeply, and
 * written to and read from JSON under bill-data-map-infos. Each of these steps runs the
 * MetaUserTask version first and then adds this class's part.
 */
package com.vellelia.yeslibrary.meta.bpm.process.node;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBillDataMapInfoCollection;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataMap extends MetaUserTask {

	public static final String TAG_NAME = "DataMap";

	private boolean midDataMap = false;
	/**
	 * Starts at -1, but fromJSON sets it to 0 when sync-trigger-type is absent, because optInt
	 * defaults to 0.
	 */
	private int syncTriggerType = -1;
	private String dataMapCondition = "";
	// 不同单据之间的同步映射
	private MetaBillDataMapInfoCollection billDataMapInfoCollection = new MetaBillDataMapInfoCollection();

	public MetaDataMap() {
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
		super.getChildMetaObjects(metaObjectList);
		metaObjectList.add(this.billDataMapInfoCollection);
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = super.createChildMetaObject(env, doc, node, tagName, flag, runType);
		if (result != null) {
			return result;
		}

		if (tagName.equalsIgnoreCase("BillDataMapInfoCollection")) {
			// A new collection replaces the one made at construction, so a second such tag
			// discards whatever the first one filled.
			this.billDataMapInfoCollection = new MetaBillDataMapInfoCollection();
			result = this.billDataMapInfoCollection;
			result.preProcessMetaObject(env, doc, node, flag, runType);
		}
		return result;
	}

	public boolean getMidDataMap() {
		return midDataMap;
	}

	public void setMidDataMap(boolean midDataMap) {
		this.midDataMap = midDataMap;
	}

	public int getSyncTriggerType() {
		return syncTriggerType;
	}

	public void setSyncTriggerType(int syncTriggerType) {
		this.syncTriggerType = syncTriggerType;
	}

	public String getDataMapCondition() {
		return dataMapCondition;
	}

	public void setDataMapCondition(String dataMapCondition) {
		this.dataMapCondition = dataMapCondition;
	}

	public MetaBillDataMapInfoCollection getBillDataMapInfoCollection() {
		return billDataMapInfoCollection;
	}

	public void setBillDataMapInfoCollection(MetaBillDataMapInfoCollection billDataMapInfoCollection) {
		this.billDataMapInfoCollection = billDataMapInfoCollection;
	}

	@Override
	public MetaDataMap newInstance() {
		return new MetaDataMap();
	}

	@Override
	public MetaDataMap clone() {
		MetaDataMap dst = (MetaDataMap) super.clone();
		dst.setMidDataMap(this.midDataMap);
		dst.setSyncTriggerType(this.syncTriggerType);
		dst.setDataMapCondition(this.dataMapCondition);
		// Cloning the collection keeps later edits to the copy's mappings from reaching the
		// original, and a null collection stays null.
		dst.setBillDataMapInfoCollection(this.billDataMapInfoCollection == null ? null : (MetaBillDataMapInfoCollection) (this.billDataMapInfoCollection.clone()));
		return dst;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getNodeType() {
		return NodeType.DATAMAP;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject obj = super.toJSON();
		obj.put("mid-data-map", this.midDataMap);
		obj.put("sync-trigger-type", this.syncTriggerType);
		obj.put("data-map-condition", this.dataMapCondition);
		// A null collection leaves the key out, and fromJSON then keeps whatever collection the
		// object already has.
		if (this.billDataMapInfoCollection != null) {
			obj.put("bill-data-map-infos", this.billDataMapInfoCollection.toJSON());
		}
		return obj;
	}

	@Override
	public void fromJSON(JSONObject obj) throws JSONException {
		super.fromJSON(obj);
		// Missing keys fall back to false, 0 and the empty string through the opt methods.
		this.midDataMap = obj.optBoolean("mid-data-map");
		this.syncTriggerType = obj.optInt("sync-trigger-type");
		this.dataMapCondition = obj.optString("data-map-condition");
		if (obj.has("bill-data-map-infos")) {
			this.billDataMapInfoCollection = new MetaBillDataMapInfoCollection();
			// getJSONObject throws JSONException if the value under this key is not a JSON object.
			this.billDataMapInfoCollection.fromJSON(obj.getJSONObject("bill-data-map-infos"));
		}
	}
}
