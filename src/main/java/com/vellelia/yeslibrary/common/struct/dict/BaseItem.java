/*
 * Holds a dictionary item as an identity (oid, item key, caption) plus a free-form map of column
 * values, and converts it to and from a flat JSONObject. Writing a nodeType or enable column
 * through setValue or fromJSON also updates the matching int field, matched without regard to
 * case, so those fields follow the map.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseItem implements JSONSerializable {

	/**
	 * Column values keyed by column name. The key/oid constructor creates this map, and fromJSON
	 * replaces it with a new one.
	 */
	private Map<String, Object> props = null;

	public BaseItem(String tablekey, long oid) {
		this.itemKey = tablekey;
		this.oid = oid;
		props = new HashMap<String, Object>();
	}

	/**
	 * Any exception from fromJSON is rethrown as a SerializationException whose message includes
	 * the JSON text.
	 */
	public BaseItem(JSONObject json) {
		try {
			fromJSON(json);
		} catch (Exception ex) {
			throw new SerializationException(SerializationException.JSON_DATA_ERROR, "BaseItem json 序列化错误："
					+ json);
		}
	}

	private long oid;

	public long getOid() {
		return oid;
	}

	public void setOid(long oid) {
		this.oid = oid;
	}

	private String itemKey;

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	private String caption;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	private int enable;

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	private int nodeType;

	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}

	public Object getValue(String colKey) {
		return props.get(colKey);
	}

	public void setValue(String colKey, Object value) {
		// The match ignores case, so a key of "NODETYPE" also sets nodeType. The raw value is
		// still stored in props under the key exactly as given.
		if (colKey.equalsIgnoreCase(DictJSONConstants.ITEM_NODETYPE)) {
			this.nodeType = TypeConvertor.toInteger(value);
		} else if (colKey.equalsIgnoreCase(DictJSONConstants.ITEM_ENABLE)) {
			this.enable = TypeConvertor.toInteger(value);
		}
		props.put(colKey, value);
	}

	@Override
	public String toString() {
		return getItemKey() + "_" + this.oid;
	}

	public ItemData toItemData() {
		return new ItemData(getItemKey(), this.oid);
	}

	/**
	 * Returns the HashMap's live key-set view, not a copy, so removing a key here removes the
	 * column.
	 */
	public Set<String> getColKeys() {
		return props.keySet();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		json.put(DictJSONConstants.DICT_ITEMKEY, getItemKey());
		json.put(DictJSONConstants.ITEM_OID, oid);
		json.put(DictJSONConstants.ITEM_CAPTION, caption);
		// Entries are written after oid, itemKey and caption. A column named "oid" in props
		// therefore overwrites the field value in the output.
		for (String s : props.keySet()) {
			json.put(s, props.get(s));
		}
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// The defaults passed to JSONHelper are 0L for oid and empty text for key and caption.
		oid = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_OID, 0L);
		itemKey = JSONHelper.readFromJSON(json, DictJSONConstants.DICT_ITEMKEY, "");
		caption = JSONHelper.readFromJSON(json, DictJSONConstants.ITEM_CAPTION, "");
		props = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		// Every JSON key, including oid, itemKey and caption, is also copied into props. After a
		// round trip those values therefore exist both as fields and as columns.
		while (keys.hasNext()) {
			String key = TypeConvertor.toString(keys.next());
			if (key.equalsIgnoreCase(DictJSONConstants.ITEM_NODETYPE)) {
				this.nodeType = TypeConvertor.toInteger(json.get(key));
			} else if (key.equalsIgnoreCase(DictJSONConstants.ITEM_ENABLE)) {
				this.enable = TypeConvertor.toInteger(json.get(key));
			}
			props.put(key, json.get(key));
		}
	}

}
