/*
 * A lightweight reference to a dictionary item by item key and oid. It compares by its itemKey_oid
 * text and converts to and from a two-field JSON object.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemData implements JSONSerializable {

	public ItemData(JSONObject json) {
		try {
			this.fromJSON(json);
		} catch (Exception ex) {
			throw new SerializationException(SerializationException.JSON_DATA_ERROR, "ItemData json Serialization Error:"
					+ json);
		}
	}

	/**
	 * A null or empty key is rejected with a StructException that carries both arguments. The JSON
	 * constructor makes no such check.
	 */
	public ItemData(String itemKey, long oid) {
		if (itemKey == null || itemKey.length() == 0) {
			throw new StructException(StructException.DICT_STRUCT_ERROR, new ErrorInfo(R.string.DictStructError,
					Arrays.asList(new Serializable[] { itemKey, oid })));
		} else {
			this.itemKey = itemKey;
			this.oid = oid;
		}
	}

	private String itemKey;

	public String getItemKey() {
		return itemKey;
	}

	private long oid;

	/**
	 * Boxes the primitive oid, so the result is never null.
	 */
	public Long getOID() {
		return this.oid;
	}

	@Override
	public String toString() {
		return this.itemKey + "_" + this.oid;
	}

	@Override
	public boolean equals(Object other) {
		// The comparison is case-sensitive, unlike Item.equals, so "Dept_5" and "dept_5" differ.
		// An Item with the same key and oid is never equal to an ItemData.
		return (other instanceof ItemData) && this.toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject json = new JSONObject();
		json.put(DictJSONConstants.ITEMDATA_ITEMKEY, this.getItemKey());
		json.put(DictJSONConstants.ITEMDATA_OID, this.oid);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws SerializationException, JSONException {
		oid = JSONHelper.readFromJSON(json, DictJSONConstants.ITEMDATA_OID, 0L);
		itemKey = JSONHelper.readFromJSON(json, DictJSONConstants.ITEMDATA_ITEMKEY, "");
	}

}
